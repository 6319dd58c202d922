/*
 * Defines a closed set of five property modes as shared singleton instances, each holding an int
 * from 0 to 4. Each constructor registers its instance in a static lookup array, and from_int and
 * readResolve map ints back to those instances.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.portable.IDLEntity;

final public class PropertyModeType implements IDLEntity {
    /**
     * Must stay declared above the constants: static fields initialize in textual order, so each
     * constructor below finds this array already allocated.
     */
    private static PropertyModeType[] values_ = new PropertyModeType[5];
    private int value_;

    public static final int _normal = 0;
    public static final PropertyModeType normal = new PropertyModeType(_normal);
    public static final int _read_only = 1;
    public static final PropertyModeType read_only = new PropertyModeType(_read_only);
    public static final int _fixed_normal = 2;
    public static final PropertyModeType fixed_normal = new PropertyModeType(_fixed_normal);
    public static final int _fixed_readonly = 3;
    public static final PropertyModeType fixed_readonly = new PropertyModeType(_fixed_readonly);
    public static final int _undefined = 4;
    public static final PropertyModeType undefined = new PropertyModeType(_undefined);

    protected PropertyModeType(int value) {
        // Registering here is what lets from_int find the instance; a value outside 0..4 throws
        // ArrayIndexOutOfBoundsException, and a second instance with the same value replaces the
        // first.
        values_[value] = this;
        value_ = value;
    }

    public int value() {
        return value_;
    }

    public static PropertyModeType from_int(int value) {
        if (value < 0 || value >= values_.length) {
            throw new BAD_PARAM();
        }
        return values_[value];
    }

    /**
     * Swaps a deserialized copy for the shared constant with the same value, so == comparisons
     * against normal, read_only and the rest still hold.
     */
    private java.lang.Object readResolve() throws java.io.ObjectStreamException {
        return from_int(value());
    }
}
