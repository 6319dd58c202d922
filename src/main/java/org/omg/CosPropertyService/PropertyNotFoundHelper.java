/*
 * Marshals the field-less PropertyNotFound exception to and from CORBA streams and Any values.
 * write emits only the repository id, and read checks that id before building a fresh exception.
 * insert and extract both go through these stream methods under the TypeCode that type() builds
 * once and caches.
 */
package org.omg.CosPropertyService;

public final class PropertyNotFoundHelper
{
    private static org.omg.CORBA.TypeCode typeCode_;

    public static void insert(org.omg.CORBA.Any any, org.omg.CosPropertyService.PropertyNotFound t)
    {
        org.omg.CORBA.portable.OutputStream _out = any.create_output_stream();
        // The Any is filled by writing to a scratch stream and reading it back under type(), so
        // its contents match exactly what write emits.
        write(_out, t);
        any.read_value(_out.create_input_stream(), type());
    }

    public static org.omg.CosPropertyService.PropertyNotFound extract(org.omg.CORBA.Any any)
    {
        // Only an Any whose TypeCode is equivalent to this exception's is accepted; any other
        // raises BAD_OPERATION.
        if (any.type().equivalent(type())) {
            return read(any.create_input_stream());
        } else {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (typeCode_ == null) {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            // The member list is empty because the exception carries no data beyond its id.
            org.omg.CORBA.StructMember _members[] = { };
            typeCode_ = orb.create_exception_tc(id(), "PropertyNotFound", _members);
        }
        return typeCode_;
    }

    public static String id()
    {
        return "IDL:omg.org/CosPropertyService/PropertyNotFound:1.0";
    }

    public static org.omg.CosPropertyService.PropertyNotFound read(org.omg.CORBA.portable.InputStream _in)
    {
        org.omg.CosPropertyService.PropertyNotFound _ex = null;
        String _id = _in.read_string();
        // A different id means the stream holds another exception or is misaligned, so MARSHAL is
        // raised instead of returning the wrong type.
        if (!id().equals(_id))
            throw new org.omg.CORBA.MARSHAL();
        _ex = new org.omg.CosPropertyService.PropertyNotFound();
        return _ex;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, org.omg.CosPropertyService.PropertyNotFound _s)
    {
        // Only the id is written and _s is never read, since there are no fields; this is the
        // exact inverse of read.
        _out.write_string(id());
    }

}
