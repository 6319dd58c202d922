// Stand-in: server skeleton of CosPropertyService::PropertySetFactory for the property-service stand-in.
package org.omg.CosPropertyService;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

public abstract class PropertySetFactoryPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, PropertySetFactoryOperations
{
    static final String[] _ob_ids_ =
    {
        "IDL:omg.org/CosPropertyService/PropertySetFactory:1.0"
    };

    public PropertySetFactory _this()
    {
        return PropertySetFactoryHelper.narrow(super._this_object());
    }

    public PropertySetFactory _this(org.omg.CORBA.ORB orb)
    {
        return PropertySetFactoryHelper.narrow(super._this_object(orb));
    }

    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        return _ob_ids_;
    }

    public OutputStream _invoke(String opName, InputStream in, ResponseHandler handler)
    {
        String[] opNames = { "create_constrained_propertyset", "create_initial_propertyset", "create_propertyset" };
        int low = 0, high = opNames.length, index = -1;
        while (low < high)
        {
            int mid = (low + high) / 2;
            int cmp = opNames[mid].compareTo(opName);
            if (cmp == 0)
            {
                index = mid;
                break;
            }
            else if (cmp > 0)
                high = mid;
            else
                low = mid + 1;
        }
        switch(index)
        {
        case 0:
            return _OB_op_create_constrained_propertyset(in, handler);
        case 1:
            return _OB_op_create_initial_propertyset(in, handler);
        case 2:
            return _OB_op_create_propertyset(in, handler);
        default:
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    private OutputStream _OB_op_create_constrained_propertyset(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        try
        {
            org.omg.CORBA.TypeCode[] allowed_property_types = PropertyTypesHelper.read(in);
            Property[] allowed_properties = PropertiesHelper.read(in);
            PropertySet _ob_r = create_constrained_propertyset(allowed_property_types, allowed_properties);
            out = handler.createReply();
            PropertySetHelper.write(out, _ob_r);
        }
        catch(ConstraintNotSupported ex)
        {
            out = handler.createExceptionReply();
            ConstraintNotSupportedHelper.write(out, ex);
        }
        return out;
    }

    private OutputStream _OB_op_create_initial_propertyset(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        try
        {
            Property[] initial_properties = PropertiesHelper.read(in);
            PropertySet _ob_r = create_initial_propertyset(initial_properties);
            out = handler.createReply();
            PropertySetHelper.write(out, _ob_r);
        }
        catch(MultipleExceptions ex)
        {
            out = handler.createExceptionReply();
            MultipleExceptionsHelper.write(out, ex);
        }
        return out;
    }

    private OutputStream _OB_op_create_propertyset(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        PropertySet _ob_r = create_propertyset();
        out = handler.createReply();
        PropertySetHelper.write(out, _ob_r);
        return out;
    }
}
