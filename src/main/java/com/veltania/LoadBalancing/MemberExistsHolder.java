/*
 * Out-parameter container for a MemberExists exception, marshalled through MemberExistsHelper.
 */
package com.veltania.LoadBalancing;

public final class MemberExistsHolder
    implements org.omg.CORBA.portable.Streamable
{
    public MemberExists value;

    //
    // Constructors
    //
    public MemberExistsHolder()
    {
    }

    public MemberExistsHolder(MemberExists _arg)
    {
	value = _arg;
    }

    //
    // Implementation of org.omg.CORBA.portable.Streamable abstract methods
    //
    public void
    _read(org.omg.CORBA.portable.InputStream in)
    {
	// The exception is rebuilt from the stream, so any reason text it had before marshalling is
	// not kept.
	value = MemberExistsHelper.read(in);
    }
    
    public void
    _write(org.omg.CORBA.portable.OutputStream out)
    {
	MemberExistsHelper.write(out, value);
    }
    
    public org.omg.CORBA.TypeCode
    _type()
    {
	return MemberExistsHelper.type();
    }
}
