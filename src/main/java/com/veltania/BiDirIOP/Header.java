/*
 * Mutable data struct with public fields: a magic byte array, a Version, a flags byte, a reserved
 * byte array and a message size. HeaderHelper marshals it to streams and HeaderHolder wraps it.
 */
package com.veltania.BiDirIOP;

import org.omg.CORBA.portable.IDLEntity;

final public class Header implements IDLEntity
{

//
// IDL:ooc.com/BiDirIOP/Header:1.0
//
    final private static String _ob_id =
        "IDL:ooc.com/BiDirIOP/Header:1.0";

    //
    // IDL:ooc.com/BiDirIOP/Header/magic:1.0
    //
    public byte[] magic;

    //
    // IDL:ooc.com/BiDirIOP/Header/bidiriop_version:1.0
    //
    public com.veltania.BiDirIOP.Version bidiriop_version;

    //
    // IDL:ooc.com/BiDirIOP/Header/flags:1.0
    //
    public byte flags;

    //
    // IDL:ooc.com/BiDirIOP/Header/reserved:1.0
    //
    public byte[] reserved;

    //
    // IDL:ooc.com/BiDirIOP/Header/message_size:1.0
    //
    public int message_size;

    //
    // Default constructor
    //
    public Header()
    {
    }

    //
    // Constructor for members' initialization
    //
    public Header(byte[] magic, com.veltania.BiDirIOP.Version bidiriop_version, byte flags, byte[] reserved, int message_size)
    {
        // The arrays are stored by reference with no length check; HeaderHelper.write later throws
        // MARSHAL unless magic has 4 bytes and reserved has 5.
        this.magic = magic;
        this.bidiriop_version = bidiriop_version;
        this.flags = flags;
        this.reserved = reserved;
        this.message_size = message_size;
    }

}
