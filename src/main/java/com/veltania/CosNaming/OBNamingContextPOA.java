/*
 * Skeleton that receives requests for the extended naming context and routes them to the abstract
 * operations a subclass implements. _invoke looks up the operation name in a sorted table. A hit
 * goes to a private method that unmarshals the arguments, calls the operation and marshals either
 * the result or a declared exception into the reply. A miss falls through to the standard naming
 * context skeleton. _this narrows the activated reference to the extended interface.
 */
package com.veltania.CosNaming;

/**
 *
 * Generated from IDL definition of interface "OBNamingContext"; the
 * CosNaming::NamingContext operations are dispatched by the standard
 * skeleton.
 *
 */
public abstract class OBNamingContextPOA
    extends org.omg.CosNaming.NamingContextPOA
    implements OBNamingContextOperations
{
    public OBNamingContext _this ()
    {
        return OBNamingContextHelper.narrow (super._this_object ());
    }

    public OBNamingContext _this (org.omg.CORBA.ORB orb)
    {
        return OBNamingContextHelper.narrow (super._this_object (orb));
    }

    /**
     * Repository ids of the extended interface first, then the standard one it derives from; the
     * same array is returned for every POA and object id.
     */
    static final String[] _ob_ids_ = {
        "IDL:ooc.com/CosNaming/OBNamingContext:1.0",
        "IDL:omg.org/CosNaming/NamingContext:1.0"
    };

    public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
    {
        return _ob_ids_;
    }

    public org.omg.CORBA.portable.OutputStream _invoke (String opName, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // Sorted operation names for the binary search below.
        final String[] _ob_op_list = {
            "add_listener",
            "callbacks_active",
            "list_extended",
            "remove_listener",
            "rename"
        };

        int left  = 0;
        // The upper bound equals the table length and must change with it, and the switch cases
        // are indices into the table, so inserting a name shifts them. Example: for rename, middle
        // 2 (list_extended) sorts before it, so left becomes 3; then middle 4 matches and index is
        // 4. For resolve, left reaches 5 without a match.
        int right = 5;
        int index = -1;

        // Binary search.
        while (left < right) {
            int middle = (left + right) / 2;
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

        switch (index) {
        case 0:  // add_listener
            return _OB_op_add_listener (in, handler);

        case 1:  // callbacks_active
            return _OB_op_callbacks_active (in, handler);

        case 2:  // list_extended
            return _OB_op_list_extended (in, handler);

        case 3:  // remove_listener
            return _OB_op_remove_listener (in, handler);

        case 4:  // rename
            return _OB_op_rename (in, handler);

        // Index stays -1 for any name not in the table, which includes every standard naming
        // context operation.
        default:
            return super._invoke (opName, in, handler);
        }
    }

    private org.omg.CORBA.portable.OutputStream _OB_op_add_listener (org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler handler)
    {
        BindingListener l = BindingListenerHelper.read (_in);
        org.omg.CORBA.portable.OutputStream out = null;
        // The reply has no body; it only confirms that add_listener returned.
        add_listener (l);
        out = handler.createReply ();
        return out;
    }

    private org.omg.CORBA.portable.OutputStream _OB_op_callbacks_active (org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler handler)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        boolean _result = callbacks_active ();
        out = handler.createReply ();
        out.write_boolean (_result);
        return out;
    }

    private org.omg.CORBA.portable.OutputStream _OB_op_list_extended (org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler handler)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        com.veltania.CosNaming.OBNamingContextPackage.ExtendedBinding[] _result = list_extended ();
        out = handler.createReply ();
        // The whole list goes out as one length-prefixed sequence.
        com.veltania.CosNaming.OBNamingContextPackage.ExtendedBindingListHelper.write (out, _result);
        return out;
    }

    private org.omg.CORBA.portable.OutputStream _OB_op_remove_listener (org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler handler)
    {
        BindingListener l = BindingListenerHelper.read (_in);
        org.omg.CORBA.portable.OutputStream out = null;
        remove_listener (l);
        out = handler.createReply ();
        return out;
    }

    private org.omg.CORBA.portable.OutputStream _OB_op_rename (org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // Both names are read before the call, in the order the client wrote them.
        org.omg.CosNaming.NameComponent[] oldName = org.omg.CosNaming.NameHelper.read (_in);
        org.omg.CosNaming.NameComponent[] newName = org.omg.CosNaming.NameHelper.read (_in);
        org.omg.CORBA.portable.OutputStream out = null;
        // Only the four declared exceptions become exception replies with their own marshalled
        // bodies; any other exception leaves this method to the caller of _invoke.
        try {
            rename (oldName, newName);
            out = handler.createReply ();
        } catch (org.omg.CosNaming.NamingContextPackage.NotFound ex) {
            out = handler.createExceptionReply ();
            org.omg.CosNaming.NamingContextPackage.NotFoundHelper.write (out, ex);
        } catch (org.omg.CosNaming.NamingContextPackage.CannotProceed ex) {
            out = handler.createExceptionReply ();
            org.omg.CosNaming.NamingContextPackage.CannotProceedHelper.write (out, ex);
        } catch (org.omg.CosNaming.NamingContextPackage.InvalidName ex) {
            out = handler.createExceptionReply ();
            org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.write (out, ex);
        } catch (org.omg.CosNaming.NamingContextPackage.AlreadyBound ex) {
            out = handler.createExceptionReply ();
            org.omg.CosNaming.NamingContextPackage.AlreadyBoundHelper.write (out, ex);
        }
        return out;
    }
}
