// Stand-in: server skeleton of the INS URL test object IDL:URLTest/IIOPAddress:1.0 (the tree has only its client stub).
package test.ins.URLTest;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

public abstract class IIOPAddressPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, IIOPAddressOperations
{
    static final String[] _ob_ids_ =
    {
        "IDL:URLTest/IIOPAddress:1.0"
    };

    public IIOPAddress _this()
    {
        return IIOPAddressHelper.narrow(super._this_object());
    }

    public IIOPAddress _this(org.omg.CORBA.ORB orb)
    {
        return IIOPAddressHelper.narrow(super._this_object(orb));
    }

    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        return _ob_ids_;
    }

    public OutputStream _invoke(String opName, InputStream in, ResponseHandler handler)
    {
        String[] opNames = { "deactivate", "destroy", "getCorbalocURL", "getHost", "getIIOPAddress", "getKey", "getPort", "getString", "setString" };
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
            return _OB_op_deactivate(in, handler);
        case 1:
            return _OB_op_destroy(in, handler);
        case 2:
            return _OB_op_getCorbalocURL(in, handler);
        case 3:
            return _OB_op_getHost(in, handler);
        case 4:
            return _OB_op_getIIOPAddress(in, handler);
        case 5:
            return _OB_op_getKey(in, handler);
        case 6:
            return _OB_op_getPort(in, handler);
        case 7:
            return _OB_op_getString(in, handler);
        case 8:
            return _OB_op_setString(in, handler);
        default:
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    private OutputStream _OB_op_deactivate(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        deactivate();
        out = handler.createReply();
        return out;
    }

    private OutputStream _OB_op_destroy(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        destroy();
        out = handler.createReply();
        return out;
    }

    private OutputStream _OB_op_getCorbalocURL(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        String _ob_r = getCorbalocURL();
        out = handler.createReply();
        out.write_string(_ob_r);
        return out;
    }

    private OutputStream _OB_op_getHost(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        String _ob_r = getHost();
        out = handler.createReply();
        out.write_string(_ob_r);
        return out;
    }

    private OutputStream _OB_op_getIIOPAddress(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        String _ob_r = getIIOPAddress();
        out = handler.createReply();
        out.write_string(_ob_r);
        return out;
    }

    private OutputStream _OB_op_getKey(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        String _ob_r = getKey();
        out = handler.createReply();
        out.write_string(_ob_r);
        return out;
    }

    private OutputStream _OB_op_getPort(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        short _ob_r = getPort();
        out = handler.createReply();
        out.write_ushort(_ob_r);
        return out;
    }

    private OutputStream _OB_op_getString(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        String _ob_r = getString();
        out = handler.createReply();
        out.write_string(_ob_r);
        return out;
    }

    private OutputStream _OB_op_setString(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        String timestamp = in.read_string();
        setString(timestamp);
        out = handler.createReply();
        return out;
    }
}
