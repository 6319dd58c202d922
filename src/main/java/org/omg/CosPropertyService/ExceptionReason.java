/*
 * Java mapping of an IDL enum: each of the eight constants is the only instance for its integer
 * and registers itself in values_ as it is constructed, so from_int returns the same object for a
 * given number and constants can be compared with ==.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.portable.IDLEntity;

final public class ExceptionReason implements IDLEntity {
    /**
     * Declared above the constants so the array exists when their constructors store into it
     * during class initialization.
     */
    private static ExceptionReason[] values_ = new ExceptionReason[8];
    private int value_;

    public static final int _invalid_property_name = 0;
    public static final ExceptionReason invalid_property_name = new ExceptionReason(_invalid_property_name);
    public static final int _conflicting_property = 1;
    public static final ExceptionReason conflicting_property = new ExceptionReason(_conflicting_property);
    public static final int _property_not_found = 2;
    public static final ExceptionReason property_not_found = new ExceptionReason(_property_not_found);
    public static final int _unsupported_type_code = 3;
    public static final ExceptionReason unsupported_type_code = new ExceptionReason(_unsupported_type_code);
    public static final int _unsupported_property = 4;
    public static final ExceptionReason unsupported_property = new ExceptionReason(_unsupported_property);
    public static final int _unsupported_mode = 5;
    public static final ExceptionReason unsupported_mode = new ExceptionReason(_unsupported_mode);
    public static final int _fixed_property = 6;
    public static final ExceptionReason fixed_property = new ExceptionReason(_fixed_property);
    public static final int _read_only_property = 7;
    public static final ExceptionReason read_only_property = new ExceptionReason(_read_only_property);

    protected ExceptionReason(int value) {
        values_[value] = this;
        value_ = value;
    }

    public int value() {
        return value_;
    }

    public static ExceptionReason from_int(int value) {
        // Numbers outside 0..7, such as 8 read from a stream, give BAD_PARAM instead of an array
        // index error.
        if (value < 0 || value >= values_.length) {
            throw new BAD_PARAM();
        }
        return values_[value];
    }

    /**
     * Java deserialization would otherwise yield a second object with the same value; this swaps
     * in the registered constant.
     */
    private java.lang.Object readResolve() throws java.io.ObjectStreamException {
        return from_int(value());
    }
}
