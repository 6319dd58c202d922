/*
 * Server-side skeleton for a group factory. A subclass supplies the four abstract operations, and
 * _invoke dispatches each incoming request by name to a private handler. Each handler unmarshals
 * the arguments, calls the operation and marshals the reply. _this narrows the servant's reference
 * to GroupFactory, and _all_interfaces reports the single ID in _ob_ids_.
 */
package com.veltania.LoadBalancing;

public abstract class GroupFactoryPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler,
	       GroupFactoryOperations
{
    //
    // Get the GroupFactory reference of the target object
    //
    public GroupFactory 
    _this()
    {
        return GroupFactoryHelper.narrow(super._this_object());
    }

    public GroupFactory 
    _this(org.omg.CORBA.ORB orb)
    {
        return GroupFactoryHelper.narrow(super._this_object(orb));
    }

    //
    // List of Interface IDs (RepositoryIds) supported by this servant
    //
    final static String[] _ob_ids_ =
    {
	"IDL:ooc.com/LoadBalancing/GroupFactory:1.0"
    };

    public String[] 
    _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
	return _ob_ids_;
    }

    //
    // Dispatch an incoming request to the matching operation
    //
    public org.omg.CORBA.portable.OutputStream
    _invoke(String opName, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
    {
	// The names must stay in ascending String order because the loop below is a binary search, and
	// the switch cases rely on their indexes. Adding an operation means inserting its name in
	// order and renumbering the cases.
	String[] opNames =
	{
	    "create", 
	    "get", 
	    "list", 
	    "shutdown"
	};

	int opLow = 0;
	int opHigh = opNames.length;
	int opIndex = -1;
	
	// Example: for "list", low 0 and high 4 give cursor 2, which matches at once. For "get",
	// cursor 2 holds "list", which compares greater, so high becomes 2 and cursor 1 matches. An
	// unknown name leaves opIndex at -1 and falls to BAD_OPERATION.
	while(opLow < opHigh)
	{
	    int opCursor = (opLow + opHigh) / 2;
	    
	    int result = opNames[opCursor].compareTo(opName);
	    
	    if(result == 0)
	    {
		opIndex = opCursor;
		break;
	    }
	    else if(result > 0)
	    {
		opHigh = opCursor;
	    }
	    else
	    {
		opLow = opCursor + 1;
	    }
	}

	org.omg.CORBA.portable.OutputStream result = null;

	switch(opIndex)
	{
	case 0: // create
	{
	    result = _OB_op_create(in, handler);
	    break;
	}

	case 1: // get
	{
	    result = _OB_op_get(in, handler);
	    break;
	}

	case 2: // list
	{
	    result = _OB_op_list(in, handler);
	    break;
	}

	case 3: // shutdown
	{
	    result = _OB_op_shutdown(in, handler);
	    break;
	}

	default:
	{
	    throw new org.omg.CORBA.BAD_OPERATION();
	}

	}

	return result;
    }

    //
    // Operations
    //
    private org.omg.CORBA.portable.OutputStream
    _OB_op_create(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
	
    {
	org.omg.CORBA.portable.OutputStream _OB_result = null;

	try
	{
	    String objectGroupId = null;
	    objectGroupId = GroupIdHelper.read(in);

	    Group __ret = create(objectGroupId);
	    // The normal reply is created only after create returns, so a GroupExists from the
	    // operation becomes an exception reply holding just the exception's ID. Other exceptions
	    // are not caught here and propagate out of _invoke.
	    _OB_result = handler.createReply();
	    GroupHelper.write(_OB_result, __ret);
	}
	catch(GroupExists ex)
	{
	    _OB_result = handler.createExceptionReply();
	    GroupExistsHelper.write(_OB_result, ex);
	}

	return _OB_result;
    }

    private org.omg.CORBA.portable.OutputStream
    _OB_op_get(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
	
    {
	org.omg.CORBA.portable.OutputStream _OB_result = null;

	try
	{
	    String objectGroupId = null;
	    objectGroupId = GroupIdHelper.read(in);

	    Group __ret = get(objectGroupId);
	    // Follows the same order as create, with GroupNotFound mapped to an exception reply.
	    _OB_result = handler.createReply();
	    GroupHelper.write(_OB_result, __ret);
	}
	catch(GroupNotFound ex)
	{
	    _OB_result = handler.createExceptionReply();
	    GroupNotFoundHelper.write(_OB_result, ex);
	}

	return _OB_result;
    }

    private org.omg.CORBA.portable.OutputStream
    _OB_op_list(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
	
    {
	org.omg.CORBA.portable.OutputStream _OB_result = null;

	// list reads no arguments and declares no user exception, so the only reply built here is a
	// normal one carrying the ID sequence.
	String[] __ret = list();
	_OB_result = handler.createReply();
	GroupIdSeqHelper.write(_OB_result, __ret);

	return _OB_result;
    }

    private org.omg.CORBA.portable.OutputStream
    _OB_op_shutdown(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
	
    {
	org.omg.CORBA.portable.OutputStream _OB_result = null;

	// The empty reply is created only after shutdown returns.
	shutdown();
	_OB_result = handler.createReply();

	return _OB_result;
    }

    public abstract void
    shutdown();

    public abstract String[]
    list();

    public abstract Group
    get(String objectGroupId)
	throws GroupNotFound;

    public abstract Group
    create(String objectGroupId)
	throws GroupExists;

}
