package com.veltania.OCI;

//
// A byte buffer with a length and a position. Transports send the
// octets from pos() to length() and receive into them; the CDR
// streams read and write at pos().
//
public final class Buffer
{
    private byte[] data_;
    private int len_;
    private int pos_;

    public
    Buffer()
    {
	data_ = new byte[0];
    }

    public
    Buffer(int len)
    {
	data_ = new byte[len];
	len_ = len;
    }

    public
    Buffer(byte[] data, int len)
    {
	data_ = data;
	len_ = len;
    }

    public byte[]
    data()
    {
	return data_;
    }

    public int
    length()
    {
	return len_;
    }

    public int
    rest_length()
    {
	return len_ - pos_;
    }

    public int
    pos()
    {
	return pos_;
    }

    public void
    pos(int pos)
    {
	pos_ = pos;
    }

    public void
    advance(int delta)
    {
	pos_ += delta;
    }

    public boolean
    is_full()
    {
	return pos_ == len_;
    }

    //
    // Set the length to len, keeping the data and the position
    //
    public void
    realloc(int len)
    {
	if(len > data_.length)
	{
	    byte[] data = new byte[len];
	    System.arraycopy(data_, 0, data, 0, len_);
	    data_ = data;
	}
	len_ = len;
    }
}
