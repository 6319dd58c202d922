/*
 * Plain data holder with public fields key, major, minor, id, index and components. The full
 * constructor stores the arrays by reference, and the empty one leaves arrays null and numbers
 * zero.
 */
package com.veltania.OCI;

//
// IDL:ooc.com/OCI/ProfileInfo:1.0
//
final public class ProfileInfo implements org.omg.CORBA.portable.IDLEntity
{
    public byte[] key;

    public byte major;

    public byte minor;

    public int id;

    public int index;

    public org.omg.IOP.TaggedComponent[] components;

    public
    ProfileInfo()
    {
    }

    public
    ProfileInfo(byte[] key, byte major, byte minor, int id, int index,
                org.omg.IOP.TaggedComponent[] components)
    {
        this.key = key;
        this.major = major;
        this.minor = minor;
        this.id = id;
        this.index = index;
        this.components = components;
    }
}
