package com.veltania.OB;

//
// Makes an object id usable as a hash table key
//
public final class ObjectIdHasher
{
    private byte[] oid_;

    public ObjectIdHasher(byte[] oid)
    {
        oid_ = oid;
    }

    public byte[] getObjectId()
    {
        return oid_;
    }

    public int hashCode()
    {
        return java.util.Arrays.hashCode(oid_);
    }

    public boolean equals(Object obj)
    {
        return obj instanceof ObjectIdHasher &&
            java.util.Arrays.equals(oid_, ((ObjectIdHasher)obj).oid_);
    }
}
