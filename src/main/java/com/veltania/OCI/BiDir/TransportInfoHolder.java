/*
 * Streamable holder for TransportInfo parameters; _read and _write go through TransportInfoHelper
 * and so always throw MARSHAL, while _type returns the helper's cached TypeCode.
 */
package com.veltania.OCI.BiDir;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class
TransportInfoHolder
implements Streamable
{
    /**
     * Null after the no-argument constructor until a caller sets it.
     */
    public TransportInfo value;
    
    
    //
    // void
    // _read(InputStream in)
    // pre: -
    // post: -
    //
    public void
    _read(InputStream in)
    {
	value = TransportInfoHelper.read(in);
    }

    
    
    
    //
    // void
    // _write(OutputStream out)
    // pre: -
    // post: -
    //
    public void
    _write(OutputStream out)
    {
	TransportInfoHelper.write(out, value);
    }
    
    
    
    
    //
    // TypeCode
    // _type()
    // pre: -
    // post: -
    //
    public TypeCode
    _type()
    {
	return TransportInfoHelper.type();
    }

    
    
    
    //
    // TransportInfoHolder()
    // pre: -
    // post: -
    //
    public
    TransportInfoHolder()
    {
    }
    
    
    
    
    //
    // TransportInfoHolder(TransportInfo value)
    // pre: -
    // post: -
    //
    public
    TransportInfoHolder(TransportInfo value)
    {
	this.value = value;
    }
}
