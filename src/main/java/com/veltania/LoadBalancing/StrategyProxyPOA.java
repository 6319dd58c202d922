/*
 * Server-side base for StrategyProxy servants, a narrower interface offering get_name,
 * get_properties and push_load. _invoke finds the operation by binary search in a sorted
 * three-name table and hands the request to a private method. That method reads the arguments,
 * calls the subclass's abstract implementation and builds either a normal reply or an exception
 * reply.
 */
package com.veltania.LoadBalancing;

/**
 *
 * Generated from IDL definition of interface "StrategyProxy"
 *
 */
public abstract class StrategyProxyPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, StrategyProxyOperations
{
    public StrategyProxy _this ()
    {
        return StrategyProxyHelper.narrow (super._this_object ());
    }

    public StrategyProxy _this (org.omg.CORBA.ORB orb)
    {
        return StrategyProxyHelper.narrow (super._this_object (orb));
    }

    /**
     * The only repository id this servant reports through _all_interfaces.
     */
    static final String[] _ob_ids_ = {
        "IDL:ooc.com/LoadBalancing/StrategyProxy:1.0"
    };

    public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
    {
        return _ob_ids_;
    }

    public org.omg.CORBA.portable.OutputStream _invoke (String opName, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // Sorted operation names for the binary search below.
        final String[] _ob_op_list = {
            "get_name",
            "get_properties",
            "push_load"
        };

        // right is exclusive and equals the table length, 3.
        int left  = 0;
        int right = 3;
        int index = -1;

        // Binary search.
        while (left < right) {
            int middle = (left + right) / 2;
            // Example: "push_load" compares above "get_properties" at middle 1, so left becomes 2
            // and middle 2 matches. "adjust" belongs to Strategy only; it sorts below every entry
            // here, so the search ends with index -1 and BAD_OPERATION.
            final int result = _ob_op_list[middle].compareTo (opName);
            if (result == 0) {
                index = middle;
                break;
            } else if (result > 0) {
                right = middle;
            } else {
                left = middle + 1;
            }
        }

        // The following operations map in _ob_op_list:
        //   0: get_name
        //   1: get_properties
        //   2: push_load

        switch (index) {
        case 0:  // get_name
            return _OB_op_get_name (in, handler);

        case 1:  // get_properties
            return _OB_op_get_properties (in, handler);

        case 2:  // push_load
            return _OB_op_push_load (in, handler);

        default:
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }

    private org.omg.CORBA.portable.OutputStream _OB_op_get_name (org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler handler)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        String _result;
        _result = get_name ();
        out = handler.createReply ();
        // Written as a plain IDL string, not as a MemberId.
        out.write_string (_result);
        return out;
    }

    private org.omg.CORBA.portable.OutputStream _OB_op_get_properties (org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler handler)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        Property[] _result;
        _result = get_properties ();
        out = handler.createReply ();
        PropertySeqHelper.write (out, _result);
        return out;
    }

    private org.omg.CORBA.portable.OutputStream _OB_op_push_load (org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler handler)
    {
        String id = null;
        int load = 0;
        id = MemberIdHelper.read (_in);
        // An unsigned long is read into a Java int, so values above 2147483647 appear negative.
        load = _in. read_ulong();
        org.omg.CORBA.portable.OutputStream out = null;
        try {
            push_load (id, load);
            // Success yields an empty reply. MemberNotFound and StrategyNotAdaptive each produce
            // an exception reply carrying their own marshalled form, and any other exception
            // leaves this method without a reply built here.
            out = handler.createReply ();
        } catch (MemberNotFound ex) {
            out = handler.createExceptionReply ();
            MemberNotFoundHelper.write (out, ex);
        } catch (StrategyNotAdaptive ex) {
            out = handler.createExceptionReply ();
            StrategyNotAdaptiveHelper.write (out, ex);
        }
        return out;
    }

    //
    // IDL operations
    //

    public abstract String  get_name();
    public abstract Property[]  get_properties();
    public abstract void  push_load(String id, int load) throws MemberNotFound, StrategyNotAdaptive;
}
