// Stand-in: server skeleton of CosPropertyService::PropertySetDefFactory for the property-service stand-in.
package org.omg.CosPropertyService;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

public abstract class PropertySetDefFactoryPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, PropertySetDefFactoryOperations
{
    static final String[] _ob_ids_ =
    {
        "IDL:omg.org/CosPropertyService/PropertySetDefFactory:1.0"
    };

    public PropertySetDefFactory _this()
    {
        return PropertySetDefFactoryHelper.narrow(super._this_object());
    }

    public PropertySetDefFactory _this(org.omg.CORBA.ORB orb)
    {
        return PropertySetDefFactoryHelper.narrow(super._this_object(orb));
    }

    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        return _ob_ids_;
    }

    public OutputStream _invoke(String opName, InputStream in, ResponseHandler handler)
    {
        String[] opNames = { "create_constrained_propertysetdef", "create_initial_propertysetdef", "create_propertysetdef" };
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
            return _OB_op_create_constrained_propertysetdef(in, handler);
        case 1:
            return _OB_op_create_initial_propertysetdef(in, handler);
        case 2:
            return _OB_op_create_propertysetdef(in, handler);
        default:
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    private OutputStream _OB_op_create_constrained_propertysetdef(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        try
        {
            org.omg.CORBA.TypeCode[] allowed_property_types = PropertyTypesHelper.read(in);
            PropertyDef[] allowed_property_defs = PropertyDefsHelper.read(in);
            PropertySetDef _ob_r = create_constrained_propertysetdef(allowed_property_types, allowed_property_defs);
            out = handler.createReply();
            PropertySetDefHelper.write(out, _ob_r);
        }
        catch(ConstraintNotSupported ex)
        {
            out = handler.createExceptionReply();
            ConstraintNotSupportedHelper.write(out, ex);
        }
        return out;
    }

    private OutputStream _OB_op_create_initial_propertysetdef(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        try
        {
            PropertyDef[] initial_property_defs = PropertyDefsHelper.read(in);
            PropertySetDef _ob_r = create_initial_propertysetdef(initial_property_defs);
            out = handler.createReply();
            PropertySetDefHelper.write(out, _ob_r);
        }
        catch(MultipleExceptions ex)
        {
            out = handler.createExceptionReply();
            MultipleExceptionsHelper.write(out, ex);
        }
        return out;
    }

    private OutputStream _OB_op_create_propertysetdef(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        PropertySetDef _ob_r = create_propertysetdef();
        out = handler.createReply();
        PropertySetDefHelper.write(out, _ob_r);
        return out;
    }
}
