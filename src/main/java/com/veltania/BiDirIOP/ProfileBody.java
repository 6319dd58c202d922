/*
 * Mutable data struct with two Version fields, a peer string, an object key and arrays of tagged
 * components and tagged profiles. ProfileBodyHelper marshals the fields in declaration order and
 * ProfileBodyHolder wraps the struct.
 */
package com.veltania.BiDirIOP;

import org.omg.CORBA.portable.IDLEntity;
import org.omg.IOP.TaggedComponent;
import org.omg.IOP.TaggedProfile;

final public class ProfileBody implements IDLEntity
{

//
// IDL:ooc.com/BiDirIOP/ProfileBody:1.0
//
    final private static String _ob_id =
        "IDL:ooc.com/BiDirIOP/ProfileBody:1.0";

    //
    // IDL:ooc.com/BiDirIOP/ProfileBody/bidiriop_version:1.0
    //
    public com.veltania.BiDirIOP.Version bidiriop_version;

    //
    // IDL:ooc.com/BiDirIOP/ProfileBody/giop_version:1.0
    //
    public com.veltania.BiDirIOP.Version giop_version;

    //
    // IDL:ooc.com/BiDirIOP/ProfileBody/peer:1.0
    //
    public String peer;

    //
    // IDL:ooc.com/BiDirIOP/ProfileBody/object_key:1.0
    //
    public byte[] object_key;

    //
    // IDL:ooc.com/BiDirIOP/ProfileBody/components:1.0
    //
    public TaggedComponent[] components;

    //
    // IDL:ooc.com/BiDirIOP/ProfileBody/profiles:1.0
    //
    public TaggedProfile[] profiles;

    //
    // Default constructor
    //
    public ProfileBody()
    {
    }

    //
    // Constructor for members' initialization
    //
    public ProfileBody(com.veltania.BiDirIOP.Version bidiriop_version, com.veltania.BiDirIOP.Version giop_version, String peer, byte[] object_key, TaggedComponent[] components, TaggedProfile[] profiles)
    {
        // All six arguments are stored by reference as given; ProfileBodyHelper.write needs
        // object_key, components and profiles to be non-null because it takes their lengths.
        this.bidiriop_version = bidiriop_version;
        this.giop_version = giop_version;
        this.peer = peer;
        this.object_key = object_key;
        this.components = components;
        this.profiles = profiles;
    }

}
