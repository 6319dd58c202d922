/*
 * User exception raised when a member that is being added already exists.
 */
package com.veltania.LoadBalancing;

public final class MemberExists extends org.omg.CORBA.UserException
{
    //
    // Constructors
    //
    public MemberExists()
    {
	super(_ob_id);
    }

    public MemberExists(String __why)
    {
	// The message is the repository ID, a space, then the reason.
	super(_ob_id + " " + __why);
    }

    //
    // Repository ID
    //
    private final static String _ob_id = 
	"IDL:ooc.com/LoadBalancing/MemberExists:1.0";
}
