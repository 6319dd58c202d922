/*
 * Server-side skeleton for the Group interface, where a subclass supplies the GroupOperations
 * methods and the ORB calls _invoke with the operation name and the request stream. _invoke finds
 * the name by binary search. The matching per-operation method then unmarshals the arguments in
 * declaration order, calls the implementation and marshals the result into a reply from the
 * handler. Declared user exceptions become exception replies, and any other exception propagates
 * out of _invoke to the ORB.
 */
package com.veltania.LoadBalancing;

public abstract class GroupPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler,
	       GroupOperations
{
    //
    // Get the Group reference of the target object
    //
    public Group 
    _this()
    {
        return GroupHelper.narrow(super._this_object());
    }

    public Group 
    _this(org.omg.CORBA.ORB orb)
    {
        // Same as _this(), except that the reference is obtained through the given ORB.
        return GroupHelper.narrow(super._this_object(orb));
    }

    //
    // List of Interface IDs (RepositoryIds) supported by this servant
    //
    final static String[] _ob_ids_ =
    {
	"IDL:ooc.com/LoadBalancing/Group:1.0"
    };

    public String[] 
    _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
	// The result is the same for every POA and object id, so both arguments go unused, and the one
	// interface listed is Group.
	return _ob_ids_;
    }

    //
    // Dispatch an incoming request to the matching operation
    //
    public org.omg.CORBA.portable.OutputStream
    _invoke(String opName, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
    {
	// This array must stay in ascending String.compareTo order because the search below depends on
	// it, and each position must match its case label in the switch.
	String[] opNames =
	{
	    "add_member", 
	    "destroy", 
	    "get_id", 
	    "get_ior", 
	    "get_strategy_proxy", 
	    "list_members", 
	    "remove_member", 
	    "set_custom_strategy", 
	    "set_load_alert", 
	    "set_strategy"
	};

	int opLow = 0;
	int opHigh = opNames.length;
	// opIndex stays -1 when no name matches, and the switch maps -1 to BAD_OPERATION.
	int opIndex = -1;
	
	while(opLow < opHigh)
	{
	    int opCursor = (opLow + opHigh) / 2;
	    
	    // A positive result means the probe sorts after opName, so the match can only lie to its
	    // left. For set_load_alert, the first probe is index 5, list_members, which sorts before
	    // it, so opLow becomes 6; the next probe, (6+10)/2 = 8, matches.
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
	case 0: // add_member
	{
	    result = _OB_op_add_member(in, handler);
	    break;
	}

	case 1: // destroy
	{
	    result = _OB_op_destroy(in, handler);
	    break;
	}

	case 2: // get_id
	{
	    result = _OB_op_get_id(in, handler);
	    break;
	}

	case 3: // get_ior
	{
	    result = _OB_op_get_ior(in, handler);
	    break;
	}

	case 4: // get_strategy_proxy
	{
	    result = _OB_op_get_strategy_proxy(in, handler);
	    break;
	}

	case 5: // list_members
	{
	    result = _OB_op_list_members(in, handler);
	    break;
	}

	case 6: // remove_member
	{
	    result = _OB_op_remove_member(in, handler);
	    break;
	}

	case 7: // set_custom_strategy
	{
	    result = _OB_op_set_custom_strategy(in, handler);
	    break;
	}

	case 8: // set_load_alert
	{
	    result = _OB_op_set_load_alert(in, handler);
	    break;
	}

	case 9: // set_strategy
	{
	    result = _OB_op_set_strategy(in, handler);
	    break;
	}

	default:
	{
	    // An operation name missing from the table, such as a misspelled one, is answered with
	    // BAD_OPERATION.
	    throw new org.omg.CORBA.BAD_OPERATION();
	}

	}

	return result;
    }

    //
    // Operations
    //
    private org.omg.CORBA.portable.OutputStream
    _OB_op_add_member(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
	
    {
	// The normal reply is created only after add_member returns, so a MemberExists thrown by it
	// yields an exception reply carrying the marshalled exception instead.
	org.omg.CORBA.portable.OutputStream _OB_result = null;

	try
	{
	    String id = MemberIdHelper.read(in);

	    add_member(id);
	    _OB_result = handler.createReply();
	}
	catch(MemberExists ex)
	{
	    _OB_result = handler.createExceptionReply();
	    MemberExistsHelper.write(_OB_result, ex);
	}

	return _OB_result;
    }

    private org.omg.CORBA.portable.OutputStream
    _OB_op_destroy(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
	
    {
	org.omg.CORBA.portable.OutputStream _OB_result = null;

	// destroy takes no arguments and returns nothing, so the reply is empty.
	destroy();
	_OB_result = handler.createReply();

	return _OB_result;
    }

    private org.omg.CORBA.portable.OutputStream
    _OB_op_get_id(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
	
    {
	org.omg.CORBA.portable.OutputStream _OB_result = null;

	String __ret = get_id();
	_OB_result = handler.createReply();
	GroupIdHelper.write(_OB_result, __ret);

	return _OB_result;
    }

    private org.omg.CORBA.portable.OutputStream
    _OB_op_get_ior(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
	
    {
	org.omg.CORBA.portable.OutputStream _OB_result = null;

	// Arguments are read in the order the caller marshals them: the key string first, then the
	// object id octets.
	String key = in.read_string();
	byte[] id = ObjectIdHelper.read(in);

	org.omg.CORBA.Object __ret = get_ior(key, id);
	_OB_result = handler.createReply();
	_OB_result.write_Object(__ret);

	return _OB_result;
    }

    private org.omg.CORBA.portable.OutputStream
    _OB_op_get_strategy_proxy(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
	
    {
	org.omg.CORBA.portable.OutputStream _OB_result = null;

	StrategyProxy __ret = get_strategy_proxy();
	_OB_result = handler.createReply();
	StrategyProxyHelper.write(_OB_result, __ret);

	return _OB_result;
    }

    private org.omg.CORBA.portable.OutputStream
    _OB_op_list_members(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
	
    {
	org.omg.CORBA.portable.OutputStream _OB_result = null;

	String[] __ret = list_members();
	_OB_result = handler.createReply();
	MemberIdSeqHelper.write(_OB_result, __ret);

	return _OB_result;
    }

    private org.omg.CORBA.portable.OutputStream
    _OB_op_remove_member(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
	
    {
	org.omg.CORBA.portable.OutputStream _OB_result = null;

	try
	{
	    // Follows the same pattern as add_member, so a MemberNotFound from remove_member becomes
	    // an exception reply.
	    String id = MemberIdHelper.read(in);

	    remove_member(id);
	    _OB_result = handler.createReply();
	}
	catch(MemberNotFound ex)
	{
	    _OB_result = handler.createExceptionReply();
	    MemberNotFoundHelper.write(_OB_result, ex);
	}

	return _OB_result;
    }

    private org.omg.CORBA.portable.OutputStream
    _OB_op_set_custom_strategy(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
	
    {
	org.omg.CORBA.portable.OutputStream _OB_result = null;

	// set_custom_strategy declares no user exception, so anything it throws is left for the ORB to
	// report.
	Strategy str = StrategyHelper.read(in);

	set_custom_strategy(str);
	_OB_result = handler.createReply();

	return _OB_result;
    }

    private org.omg.CORBA.portable.OutputStream
    _OB_op_set_load_alert(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
	
    {
	org.omg.CORBA.portable.OutputStream _OB_result = null;

	try
	{
	    // Both arguments are read before the call, with the member id ahead of the alert in the
	    // stream.
	    String id = MemberIdHelper.read(in);
	    LoadAlert alert = LoadAlertHelper.read(in);

	    set_load_alert(id, alert);
	    _OB_result = handler.createReply();
	}
	catch(MemberNotFound ex)
	{
	    _OB_result = handler.createExceptionReply();
	    MemberNotFoundHelper.write(_OB_result, ex);
	}

	return _OB_result;
    }

    private org.omg.CORBA.portable.OutputStream
    _OB_op_set_strategy(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
	
    {
	org.omg.CORBA.portable.OutputStream _OB_result = null;

	try
	{
	    // The strategy name comes first, then its property sequence. Each of the two declared
	    // exceptions gets its own exception reply, written by its own helper.
	    String name = in.read_string();
	    Property[] props = PropertySeqHelper.read(in);

	    set_strategy(name, props);
	    _OB_result = handler.createReply();
	}
	catch(StrategyNotFound ex)
	{
	    _OB_result = handler.createExceptionReply();
	    StrategyNotFoundHelper.write(_OB_result, ex);
	}
	catch(InvalidProperties ex)
	{
	    _OB_result = handler.createExceptionReply();
	    InvalidPropertiesHelper.write(_OB_result, ex);
	}

	return _OB_result;
    }

}
