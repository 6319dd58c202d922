/*
 * Holds a BiDirIOP version number as an IDL struct of two bytes, major and minor; the no-argument
 * constructor leaves both zero.
 */
package com.veltania.BiDirIOP;

import org.omg.CORBA.portable.IDLEntity;

final public class Version implements IDLEntity
{

//
// IDL:ooc.com/BiDirIOP/Version:1.0
//
    final private static String _ob_id =
        "IDL:ooc.com/BiDirIOP/Version:1.0";

    //
    // IDL:ooc.com/BiDirIOP/Version/major:1.0
    //
    public byte major;

    //
    // IDL:ooc.com/BiDirIOP/Version/minor:1.0
    //
    public byte minor;

    //
    // Default constructor
    //
    public Version()
    {
    }

    //
    // Constructor for members' initialization
    //
    public Version(byte major, byte minor)
    {
        // Stores both bytes as given, with no range check.
        this.major = major;
        this.minor = minor;
    }

}
