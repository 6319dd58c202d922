/*
 * Plain data holder for one profile body, made of a protocol version, host, port, object key and
 * tagged components, which ProfileBodyHelper marshals field by field in declaration order. The
 * fields are public and unchecked, and the default constructor leaves them null or zero. Every
 * field must be set before writing.
 */
package com.veltania.FSSLIOP;

import org.omg.CORBA.portable.IDLEntity;
import org.omg.IOP.TaggedComponent;

final public class ProfileBody implements IDLEntity
{

//
// IDL:ooc.com/FSSLIOP/ProfileBody:1.0
//
    final private static String _ob_id =
        "IDL:ooc.com/FSSLIOP/ProfileBody:1.0";

    //
    // IDL:ooc.com/FSSLIOP/ProfileBody/fssliop_version:1.0
    //
    public org.omg.IIOP.Version fssliop_version;

    //
    // IDL:ooc.com/FSSLIOP/ProfileBody/host:1.0
    //
    public String host;

    //
    // IDL:ooc.com/FSSLIOP/ProfileBody/port:1.0
    //
    public short port;

    //
    // IDL:ooc.com/FSSLIOP/ProfileBody/object_key:1.0
    //
    public byte[] object_key;

    //
    // IDL:ooc.com/FSSLIOP/ProfileBody/components:1.0
    //
    public TaggedComponent[] components;

    //
    // Default constructor
    //
    public ProfileBody()
    {
    }

    //
    // Constructor for members' initialization
    //
    public ProfileBody(org.omg.IIOP.Version fssliop_version, String host, short port, byte[] object_key, TaggedComponent[] components)
    {
        this.fssliop_version = fssliop_version;
        this.host = host;
        this.port = port;
        // The arrays are stored as given, not copied, so later changes to the caller's arrays show
        // up in this value.
        this.object_key = object_key;
        this.components = components;
    }

}
