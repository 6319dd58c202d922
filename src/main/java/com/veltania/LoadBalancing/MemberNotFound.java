/*
 * Field-less user exception whose message is its repository id, followed by a space and the reason
 * when one is given.
 */
package com.veltania.LoadBalancing;

public final class MemberNotFound extends org.omg.CORBA.UserException
{
    //
    // Constructors
    //
    public MemberNotFound()
    {
	super(_ob_id);
    }

    public MemberNotFound(String __why)
    {
	super(_ob_id + " " + __why);
    }

    //
    // Repository ID
    //
    private final static String _ob_id = 
	"IDL:ooc.com/LoadBalancing/MemberNotFound:1.0";
}
