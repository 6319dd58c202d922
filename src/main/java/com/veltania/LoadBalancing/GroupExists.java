/*
 * Exception raised when a group already exists. Its message is the repository ID, followed by a
 * space and the reason when one is given.
 */
package com.veltania.LoadBalancing;

public final class GroupExists extends org.omg.CORBA.UserException
{
    //
    // Constructors
    //
    public GroupExists()
    {
	super(_ob_id);
    }

    public GroupExists(String __why)
    {
	super(_ob_id + " " + __why);
    }

    //
    // Repository ID
    //
    private final static String _ob_id = 
	"IDL:ooc.com/LoadBalancing/GroupExists:1.0";
}
