/*
 * Streamable holder boxing a MemberNotFound so it can be filled in or read out in place; reading,
 * writing and the TypeCode all delegate to MemberNotFoundHelper.
 */
package com.veltania.LoadBalancing;

public final class MemberNotFoundHolder
    implements org.omg.CORBA.portable.Streamable
{
    public MemberNotFound value;

    //
    // Constructors
    //
    public MemberNotFoundHolder()
    {
    }

    public MemberNotFoundHolder(MemberNotFound _arg)
    {
	value = _arg;
    }

    //
    // Implementation of org.omg.CORBA.portable.Streamable abstract methods
    //
    public void
    _read(org.omg.CORBA.portable.InputStream in)
    {
	// Replaces value with a fresh instance; the old one's reason text is not kept.
	value = MemberNotFoundHelper.read(in);
    }
    
    public void
    _write(org.omg.CORBA.portable.OutputStream out)
    {
	MemberNotFoundHelper.write(out, value);
    }
    
    public org.omg.CORBA.TypeCode
    _type()
    {
	return MemberNotFoundHelper.type();
    }
}
