/*
 * User exception with no data members whose message is the repository ID, followed by the reason
 * when one is given.
 */
package com.veltania.LoadBalancing;

public final class GroupNotFound extends org.omg.CORBA.UserException
{
    //
    // Constructors
    //
    public GroupNotFound()
    {
	super(_ob_id);
    }

    public GroupNotFound(String __why)
    {
	super(_ob_id + " " + __why);
    }

    //
    // Repository ID
    //
    private final static String _ob_id = 
	"IDL:ooc.com/LoadBalancing/GroupNotFound:1.0";
}
