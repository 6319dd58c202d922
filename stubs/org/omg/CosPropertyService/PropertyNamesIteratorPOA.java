// Stand-in: server skeleton of CosPropertyService::PropertyNamesIterator for the property-service stand-in.
package org.omg.CosPropertyService;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

public abstract class PropertyNamesIteratorPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, PropertyNamesIteratorOperations
{
    static final String[] _ob_ids_ =
    {
        "IDL:omg.org/CosPropertyService/PropertyNamesIterator:1.0"
    };

    public PropertyNamesIterator _this()
    {
        return PropertyNamesIteratorHelper.narrow(super._this_object());
    }

    public PropertyNamesIterator _this(org.omg.CORBA.ORB orb)
    {
        return PropertyNamesIteratorHelper.narrow(super._this_object(orb));
    }

    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        return _ob_ids_;
    }

    public OutputStream _invoke(String opName, InputStream in, ResponseHandler handler)
    {
        String[] opNames = { "destroy", "next_n", "next_one", "reset" };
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
            return _OB_op_destroy(in, handler);
        case 1:
            return _OB_op_next_n(in, handler);
        case 2:
            return _OB_op_next_one(in, handler);
        case 3:
            return _OB_op_reset(in, handler);
        default:
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    private OutputStream _OB_op_destroy(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        destroy();
        out = handler.createReply();
        return out;
    }

    private OutputStream _OB_op_next_n(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        int how_many = in.read_ulong();
        PropertyNamesHolder property_names = new PropertyNamesHolder();
        boolean _ob_r = next_n(how_many, property_names);
        out = handler.createReply();
        out.write_boolean(_ob_r);
        PropertyNamesHelper.write(out, property_names.value);
        return out;
    }

    private OutputStream _OB_op_next_one(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        org.omg.CORBA.StringHolder property_name = new org.omg.CORBA.StringHolder();
        boolean _ob_r = next_one(property_name);
        out = handler.createReply();
        out.write_boolean(_ob_r);
        PropertyNameHelper.write(out, property_name.value);
        return out;
    }

    private OutputStream _OB_op_reset(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        reset();
        out = handler.createReply();
        return out;
    }
}
