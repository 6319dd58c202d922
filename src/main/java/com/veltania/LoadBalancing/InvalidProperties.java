/*
 * User exception carrying the list of property errors that made a set of strategy properties
 * invalid.
 */
package com.veltania.LoadBalancing;

public final class InvalidProperties extends org.omg.CORBA.UserException
{
    //
    // Member variables
    //
    public PropertyError[] errors;

    //
    // Constructors
    //
    public InvalidProperties()
    {
	super(_ob_id);
    }

    public InvalidProperties(PropertyError[] errors)
    {
	super(_ob_id);
	// The array is stored as given, so it may be null if the caller passes null.
	this.errors = errors;
    }

    public InvalidProperties(String __why, PropertyError[] errors)
    {
	// The message is the repository ID followed by a space and the reason.
	super(_ob_id + " " + __why);
	this.errors = errors;
    }

    //
    // Repository ID
    //
    private final static String _ob_id = 
	"IDL:ooc.com/LoadBalancing/InvalidProperties:1.0";
}
