/*
 * _invoke dispatches on the operation name and writes a single string into every reply, while the
 * static call method sends such requests through the portable stub API, so tests use one class as
 * both servant and client. activate places a new Echo on the ORB's root POA, and loopback supplies
 * the ORB properties that tests pass to ORBManager.init and ORB_impl.init.
 */
package com.veltania;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

//
// A test servant: "echo" returns its string, "sleep" waits the given
// milliseconds, "nested" calls "echo" on the object it is given
//
public class Echo extends org.omg.PortableServer.Servant
    implements InvokeHandler
{
    public String[] _all_interfaces(org.omg.PortableServer.POA poa,
                                    byte[] oid)
    {
        // The one repository id reported for every object this servant incarnates.
        return new String[] { "IDL:Echo:1.0" };
    }

    public OutputStream _invoke(String op, InputStream in, ResponseHandler rh)
    {
        String result;
        // Any operation other than sleep and nested is handled as echo and reads a string
        // argument.
        if(op.equals("sleep"))
        {
            int ms = in.read_long();
            try
            {
                // An interrupt cuts the wait short, and the reply is still slept.
                Thread.sleep(ms);
            }
            catch(InterruptedException ex)
            {
            }
            result = "slept";
        }
        else if(op.equals("nested"))
            result = call(in.read_Object(), "echo", "inner");
        else
            result = in.read_string();
        OutputStream out = rh.createReply();
        out.write_string(result);
        return out;
    }

    //
    // Activates a servant on a fresh root POA of the ORB, listening on
    // 127.0.0.1
    //
    public static org.omg.CORBA.Object activate(org.omg.CORBA.ORB orb)
        throws Exception
    {
        org.omg.PortableServer.POA poa =
            org.omg.PortableServer.POAHelper.narrow(
                orb.resolve_initial_references("RootPOA"));
        // The manager is activated before the reference is handed out, so the object can take
        // requests at once.
        poa.the_POAManager().activate();
        return poa.servant_to_reference(new Echo());
    }

    public static String call(org.omg.CORBA.Object obj, String op, Object arg)
    {
        // The cast requires a stub or another ObjectImpl reference.
        ObjectImpl o = (ObjectImpl)obj;
        InputStream in = null;
        try
        {
            OutputStream out = o._request(op, true);
            // The argument type picks the marshalling: a String is written as a string, an Integer
            // as a long, and anything else is cast to a CORBA object.
            if(arg instanceof String)
                out.write_string((String)arg);
            else if(arg instanceof Integer)
                out.write_long(((Integer)arg).intValue());
            else
                out.write_Object((org.omg.CORBA.Object)arg);
            in = o._invoke(out);
            return in.read_string();
        }
        catch(org.omg.CORBA.portable.ApplicationException ex)
        {
            // A user exception surfaces as a RuntimeException whose message is its repository id.
            throw new RuntimeException(ex.getId());
        }
        catch(org.omg.CORBA.portable.RemarshalException ex)
        {
            // On a RemarshalException, the same request is built and sent again by recursion.
            return call(obj, op, arg);
        }
        finally
        {
            // Runs on every path, including when in is still null because the invoke failed.
            o._releaseReply(in);
        }
    }

    public static java.util.Properties loopback()
    {
        java.util.Properties props = new java.util.Properties();
        // Restricts the object adapter to 127.0.0.1.
        props.put("OAIAddr", "127.0.0.1");
        return props;
    }
}
