// Stand-in: server skeleton of CosPropertyService::PropertiesIterator for the property-service stand-in.
package org.omg.CosPropertyService;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

public abstract class PropertiesIteratorPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, PropertiesIteratorOperations
{
    static final String[] _ob_ids_ =
    {
        "IDL:omg.org/CosPropertyService/PropertiesIterator:1.0"
    };

    public PropertiesIterator _this()
    {
        return PropertiesIteratorHelper.narrow(super._this_object());
    }

    public PropertiesIterator _this(org.omg.CORBA.ORB orb)
    {
        return PropertiesIteratorHelper.narrow(super._this_object(orb));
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
        PropertiesHolder nproperties = new PropertiesHolder();
        boolean _ob_r = next_n(how_many, nproperties);
        out = handler.createReply();
        out.write_boolean(_ob_r);
        PropertiesHelper.write(out, nproperties.value);
        return out;
    }

    private OutputStream _OB_op_next_one(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        PropertyHolder aproperty = new PropertyHolder();
        boolean _ob_r = next_one(aproperty);
        out = handler.createReply();
        out.write_boolean(_ob_r);
        PropertyHelper.write(out, aproperty.value);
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
