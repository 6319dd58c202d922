/*
 * Enum-style class with two fixed instances; each constructor registers itself in a static table
 * so from_int can map a wire integer back to the shared instance.
 */
package com.veltania.LoadBalancing;

import java.io.ObjectStreamException;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.portable.IDLEntity;

public class PropertyErrorCode implements IDLEntity {
  /**
   * Declared before the constants so the array exists when their constructors store into it;
   * placed after them, class initialization would index a null array.
   */
  private static PropertyErrorCode[]values_ = new PropertyErrorCode[2];
  private int value_;

  public static final int _BAD_PROPERTY = 0;
  public static final PropertyErrorCode BAD_PROPERTY =new PropertyErrorCode(_BAD_PROPERTY);
  public static final int _BAD_VALUE = 1;
  public static final PropertyErrorCode BAD_VALUE =new PropertyErrorCode(_BAD_VALUE);

  public int value() {
    return value_;
  }

  /**
   * The valid range is 0 to 1, so from_int(2) or from_int(-1) throws BAD_PARAM with minor code 25
   * and status COMPLETED_NO.
   */
  public static PropertyErrorCode from_int(int value) {
    if(value >= 0 && value < values_.length) {
      return values_[value];
    } else {
      throw new BAD_PARAM("Value (" + value + ") out of range", 25, CompletionStatus.COMPLETED_NO);
    }
  }

  protected PropertyErrorCode(int value) {
    this.values_[value] = this;
    value_ = value;
  }

  /**
   * Replaces a deserialized copy with the shared instance, so == comparisons keep working.
   */
  private java.lang.Object readResolve() throws ObjectStreamException {
    return from_int(value());
  }
}
