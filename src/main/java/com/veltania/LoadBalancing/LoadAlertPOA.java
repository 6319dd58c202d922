/*
 * Server-side skeleton for LoadAlert: _invoke looks the operation name up in a one-entry table and
 * calls the servant's alert(). Any other name raises BAD_OPERATION.
 */
package com.veltania.LoadBalancing;

public abstract class LoadAlertPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler,
	       LoadAlertOperations
{
    //
    // Get the LoadAlert reference of the target object
    //
    public LoadAlert 
    _this()
    {
        return LoadAlertHelper.narrow(super._this_object());
    }

    public LoadAlert 
    _this(org.omg.CORBA.ORB orb)
    {
        return LoadAlertHelper.narrow(super._this_object(orb));
    }

    //
    // List of Interface IDs (RepositoryIds) supported by this servant
    //
    final static String[] _ob_ids_ =
    {
	"IDL:ooc.com/LoadBalancing/LoadAlert:1.0"
    };

    public String[] 
    _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
	// The same single ID is reported whatever POA or object ID is passed.
	return _ob_ids_;
    }

    //
    // Dispatch an incoming request to the matching operation
    //
    public org.omg.CORBA.portable.OutputStream
    _invoke(String opName, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
    {
	// Uses the same sorted-table binary search as the larger skeletons; with one entry, only the
	// exact name alert gives index 0.
	String[] opNames =
	{
	    "alert"
	};

	int opLow = 0;
	int opHigh = opNames.length;
	int opIndex = -1;
	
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
	case 0: // alert
	{
	    result = _OB_op_alert(in, handler);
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
    _OB_op_alert(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
	
    {
	org.omg.CORBA.portable.OutputStream _OB_result = null;

	// alert takes no arguments and declares no exceptions, so an empty normal reply always
	// follows.
	alert();
	_OB_result = handler.createReply();

	return _OB_result;
    }

}
