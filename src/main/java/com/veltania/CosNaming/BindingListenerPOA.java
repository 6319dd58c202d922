/*
 * Server-side skeleton for BindingListener. The ORB calls _invoke with an operation name and an
 * input stream, and _invoke finds the name by binary search in a sorted table. The matching _OB_op
 * method then reads the arguments, calls the abstract operation that a subclass implements, and
 * returns an empty reply. _this and _all_interfaces let the servant present itself as a
 * BindingListener reference.
 */
package com.veltania.CosNaming;

/**
 *
 * Generated from IDL definition of interface "BindingListener"
 *
 */
public abstract class BindingListenerPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, BindingListenerOperations
{
    public BindingListener _this ()
    {
        return BindingListenerHelper.narrow (super._this_object ());
    }

    public BindingListener _this (org.omg.CORBA.ORB orb)
    {
        return BindingListenerHelper.narrow (super._this_object (orb));
    }

    static final String[] _ob_ids_ = {
        "IDL:ooc.com/CosNaming/BindingListener:1.0"
    };

    /**
     * Returns the same repository id whatever POA or object id is passed in.
     */
    public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
    {
        return _ob_ids_;
    }

    public org.omg.CORBA.portable.OutputStream _invoke (String opName, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // Sorted operation names for the binary search below.
        final String[] _ob_op_list = {
            "context_added",
            "context_changed",
            "context_removed",
            "object_added",
            "object_changed",
            "object_removed"
        };

        int left  = 0;
        // This must equal the table's length. The table must stay sorted by String.compareTo, and
        // the case numbers below must follow its order.
        int right = 6;
        int index = -1;

        // Binary search.
        while (left < right) {
            // For "context_removed": middle 3 is "object_added", which is greater, so right
            // becomes 3; middle 1 is "context_changed", which is smaller, so left becomes 2;
            // middle 2 matches.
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

        // A name that is not in the table leaves index at -1 and ends in BAD_OPERATION.
        switch (index) {
        case 0:  // context_added
            return _OB_op_context_added (in, handler);

        case 1:  // context_changed
            return _OB_op_context_changed (in, handler);

        case 2:  // context_removed
            return _OB_op_context_removed (in, handler);

        case 3:  // object_added
            return _OB_op_object_added (in, handler);

        case 4:  // object_changed
            return _OB_op_object_changed (in, handler);

        case 5:  // object_removed
            return _OB_op_object_removed (in, handler);

        default:
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }

    private org.omg.CORBA.portable.OutputStream _OB_op_context_added (org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // Arguments are read in declaration order, which must match the order in which the caller
        // wrote them.
        org.omg.CosNaming.NamingContext parent = org.omg.CosNaming.NamingContextHelper.read (_in);
        org.omg.CosNaming.NamingContext added = org.omg.CosNaming.NamingContextHelper.read (_in);
        org.omg.CosNaming.NameComponent name = org.omg.CosNaming.NameComponentHelper.read (_in);
        context_added (parent, added, name);
        // The operations return nothing, so the reply carries no values.
        return handler.createReply ();
    }

    private org.omg.CORBA.portable.OutputStream _OB_op_context_changed (org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // The parent comes first, then the renamed context, then the old name and the new name.
        org.omg.CosNaming.NamingContext parent = org.omg.CosNaming.NamingContextHelper.read (_in);
        org.omg.CosNaming.NamingContext added = org.omg.CosNaming.NamingContextHelper.read (_in);
        org.omg.CosNaming.NameComponent oldName = org.omg.CosNaming.NameComponentHelper.read (_in);
        org.omg.CosNaming.NameComponent newName = org.omg.CosNaming.NameComponentHelper.read (_in);
        context_changed (parent, added, oldName, newName);
        return handler.createReply ();
    }

    private org.omg.CORBA.portable.OutputStream _OB_op_context_removed (org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler handler)
    {
        org.omg.CosNaming.NamingContext parent = org.omg.CosNaming.NamingContextHelper.read (_in);
        org.omg.CosNaming.NameComponent name = org.omg.CosNaming.NameComponentHelper.read (_in);
        context_removed (parent, name);
        return handler.createReply ();
    }

    private org.omg.CORBA.portable.OutputStream _OB_op_object_added (org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler handler)
    {
        org.omg.CosNaming.NamingContext parent = org.omg.CosNaming.NamingContextHelper.read (_in);
        // The added object is read as a plain object reference and is not narrowed to any type.
        org.omg.CORBA.Object added = _in.read_Object ();
        org.omg.CosNaming.NameComponent name = org.omg.CosNaming.NameComponentHelper.read (_in);
        object_added (parent, added, name);
        return handler.createReply ();
    }

    private org.omg.CORBA.portable.OutputStream _OB_op_object_changed (org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler handler)
    {
        org.omg.CosNaming.NamingContext parent = org.omg.CosNaming.NamingContextHelper.read (_in);
        // Same order as context_changed, except that the bound item is a plain object reference.
        org.omg.CORBA.Object added = _in.read_Object ();
        org.omg.CosNaming.NameComponent oldName = org.omg.CosNaming.NameComponentHelper.read (_in);
        org.omg.CosNaming.NameComponent newName = org.omg.CosNaming.NameComponentHelper.read (_in);
        object_changed (parent, added, oldName, newName);
        return handler.createReply ();
    }

    private org.omg.CORBA.portable.OutputStream _OB_op_object_removed (org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // Only the parent and the removed name are sent; the removed item itself is not.
        org.omg.CosNaming.NamingContext parent = org.omg.CosNaming.NamingContextHelper.read (_in);
        org.omg.CosNaming.NameComponent name = org.omg.CosNaming.NameComponentHelper.read (_in);
        object_removed (parent, name);
        return handler.createReply ();
    }
}
