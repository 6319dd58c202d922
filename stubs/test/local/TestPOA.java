// Stand-in: server skeleton of IDL:Test:1.0 in test.local (the tree has only its client stub _TestStub).
package test.local;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

public abstract class TestPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, TestOperations
{
    static final String[] _ob_ids_ =
    {
        "IDL:Test:1.0"
    };

    public Test _this()
    {
        return TestHelper.narrow(super._this_object());
    }

    public Test _this(org.omg.CORBA.ORB orb)
    {
        return TestHelper.narrow(super._this_object(orb));
    }

    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        return _ob_ids_;
    }

    public OutputStream _invoke(String opName, InputStream in, ResponseHandler handler)
    {
        String[] opNames = { "inany", "intest", "outany", "returntest", "say", "shutdown" };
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
            return _OB_op_inany(in, handler);
        case 1:
            return _OB_op_intest(in, handler);
        case 2:
            return _OB_op_outany(in, handler);
        case 3:
            return _OB_op_returntest(in, handler);
        case 4:
            return _OB_op_say(in, handler);
        case 5:
            return _OB_op_shutdown(in, handler);
        default:
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    private OutputStream _OB_op_inany(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        org.omg.CORBA.Any v = in.read_any();
        inany(v);
        out = handler.createReply();
        return out;
    }

    private OutputStream _OB_op_intest(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        Test v = TestHelper.read(in);
        intest(v);
        out = handler.createReply();
        return out;
    }

    private OutputStream _OB_op_outany(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        org.omg.CORBA.AnyHolder v = new org.omg.CORBA.AnyHolder();
        outany(v);
        out = handler.createReply();
        out.write_any(v.value);
        return out;
    }

    private OutputStream _OB_op_returntest(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        Test _ob_r = returntest();
        out = handler.createReply();
        TestHelper.write(out, _ob_r);
        return out;
    }

    private OutputStream _OB_op_say(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        String something = in.read_string();
        say(something);
        out = handler.createReply();
        return out;
    }

    private OutputStream _OB_op_shutdown(InputStream in, ResponseHandler handler)
    {
        OutputStream out = null;
        shutdown();
        out = handler.createReply();
        return out;
    }
}
