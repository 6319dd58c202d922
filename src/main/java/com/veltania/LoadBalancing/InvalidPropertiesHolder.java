/*
 * Out-parameter container for an InvalidProperties exception, marshalled through
 * InvalidPropertiesHelper.
 */
package com.veltania.LoadBalancing;

public final class InvalidPropertiesHolder
    implements org.omg.CORBA.portable.Streamable
{
    public InvalidProperties value;

    //
    // Constructors
    //
    public InvalidPropertiesHolder()
    {
    }

    public InvalidPropertiesHolder(InvalidProperties _arg)
    {
	value = _arg;
    }

    //
    // Implementation of org.omg.CORBA.portable.Streamable abstract methods
    //
    public void
    _read(org.omg.CORBA.portable.InputStream in)
    {
	// Expects the stream to start with the exception's repository ID, as
	// InvalidPropertiesHelper.read requires.
	value = InvalidPropertiesHelper.read(in);
    }
    
    public void
    _write(org.omg.CORBA.portable.OutputStream out)
    {
	InvalidPropertiesHelper.write(out, value);
    }
    
    public org.omg.CORBA.TypeCode
    _type()
    {
	return InvalidPropertiesHelper.type();
    }
}
