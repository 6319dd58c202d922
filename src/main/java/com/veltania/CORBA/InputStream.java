/*
 * Reads CDR-encoded values from a Buffer, from a chosen offset and in a chosen byte order. Each
 * fixed-size read goes through start, which pads the position up to the value's size and checks
 * the end, and then through get, which assembles the bytes big-endian or, when swap is set,
 * little-endian. Strings and octet arrays are copied straight from the buffer's array. _OB_reset
 * returns to the construction state, so the same data can be read again.
 */
package com.veltania.CORBA;

import com.veltania.OCI.Buffer;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.NO_IMPLEMENT;

//
// CDR input stream over a Buffer. Reads start at the buffer's
// position; alignment is counted from the start of the buffer.
//
public final class InputStream extends org.omg.CORBA.portable.InputStream
{
    private Buffer buf_;
    /**
     * Kept so that _OB_reset can return to the starting offset and byte order.
     */
    private int origPos_;
    private boolean origSwap_;
    private boolean swap_;

    public
    InputStream(Buffer buf)
    {
	this(buf, 0, false);
    }

    public
    InputStream(Buffer buf, int offs, boolean swap)
    {
	buf_ = buf;
	origPos_ = offs;
	origSwap_ = swap;
	_OB_reset();
    }

    //
    // Back to the position and byte order the stream was made with
    //
    public void
    _OB_reset()
    {
	buf_.pos(origPos_);
	swap_ = origSwap_;
    }

    //
    // Read the byte order flag of an encapsulation
    //
    public void
    _OB_readEndian()
    {
	// A true flag means the data that follows is little-endian, which makes get take the bytes in
	// reverse order.
	swap_ = read_boolean();
    }

    public int
    available()
    {
	return buf_.rest_length();
    }

    private int
    start(int size)
    {
	// Rounds the position up to a multiple of size: position 5 with size 4 gives 8, so bytes 8 to
	// 11 are read and the position becomes 12.
	int pos = (buf_.pos() + size - 1) / size * size;
	if(pos + size > buf_.length())
	{
	    throw new MARSHAL("end of buffer");
	}
	buf_.pos(pos + size);
	return pos;
    }

    private long
    get(int size)
    {
	int pos = start(size);
	byte[] data = buf_.data();
	long v = 0;
	for(int i = 0; i < size; i++)
	{
	    // Without swap the first byte is the most significant, and with swap the last one is, so
	    // the bytes 01 02 read as 0x0102 or 0x0201.
	    v = (v << 8) | (data[swap_ ? pos + size - 1 - i : pos + i] & 0xff);
	}
	return v;
    }

    public boolean read_boolean() { return read_octet() != 0; }
    public char read_char() { return (char)(read_octet() & 0xff); }
    public byte read_octet() { return buf_.data()[start(1)]; }
    public short read_short() { return (short)get(2); }
    /**
     * Unsigned values come back in the signed type with the same bits, so callers must mask them
     * to see values above the signed maximum.
     */
    public short read_ushort() { return (short)get(2); }
    public int read_long() { return (int)get(4); }
    public int read_ulong() { return (int)get(4); }
    public long read_longlong() { return get(8); }
    public long read_ulonglong() { return get(8); }
    public float read_float() { return Float.intBitsToFloat((int)get(4)); }
    public double read_double() { return Double.longBitsToDouble(get(8)); }

    public String
    read_string()
    {
	int len = read_ulong();
	// The length counts a terminating byte, so it must be at least 1; a value above the signed int
	// range arrives negative and fails here too.
	if(len < 1 || len > buf_.rest_length())
	{
	    throw new MARSHAL("bad string length");
	}
	int pos = buf_.pos();
	buf_.advance(len);
	// The last byte the length counts is dropped: a length of 4 covering a, b, c and a zero yields
	// "abc".
	return new String(buf_.data(), pos, len - 1,
			  java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    public void
    read_octet_array(byte[] v, int off, int len)
    {
	if(len > buf_.rest_length())
	{
	    throw new MARSHAL("end of buffer");
	}
	System.arraycopy(buf_.data(), buf_.pos(), v, off, len);
	buf_.advance(len);
    }

    public void
    read_boolean_array(boolean[] v, int off, int len)
    {
	for(int i = 0; i < len; i++) v[off + i] = read_boolean();
    }

    public void
    read_char_array(char[] v, int off, int len)
    {
	for(int i = 0; i < len; i++) v[off + i] = read_char();
    }

    public void
    read_short_array(short[] v, int off, int len)
    {
	for(int i = 0; i < len; i++) v[off + i] = read_short();
    }

    public void
    read_ushort_array(short[] v, int off, int len)
    {
	read_short_array(v, off, len);
    }

    public void
    read_long_array(int[] v, int off, int len)
    {
	for(int i = 0; i < len; i++) v[off + i] = read_long();
    }

    public void
    read_ulong_array(int[] v, int off, int len)
    {
	read_long_array(v, off, len);
    }

    public void
    read_longlong_array(long[] v, int off, int len)
    {
	for(int i = 0; i < len; i++) v[off + i] = read_longlong();
    }

    public void
    read_ulonglong_array(long[] v, int off, int len)
    {
	read_longlong_array(v, off, len);
    }

    public void
    read_float_array(float[] v, int off, int len)
    {
	for(int i = 0; i < len; i++) v[off + i] = read_float();
    }

    public void
    read_double_array(double[] v, int off, int len)
    {
	for(int i = 0; i < len; i++) v[off + i] = read_double();
    }

    //
    // Wide characters, object references, TypeCodes and anys need
    // an ORB; this stream does not carry them
    //
    public char read_wchar() { throw new NO_IMPLEMENT(); }
    public String read_wstring() { throw new NO_IMPLEMENT(); }
    public void read_wchar_array(char[] v, int off, int len) { throw new NO_IMPLEMENT(); }
    public org.omg.CORBA.Object read_Object() { throw new NO_IMPLEMENT(); }
    public org.omg.CORBA.TypeCode read_TypeCode() { throw new NO_IMPLEMENT(); }
    public org.omg.CORBA.Any read_any() { throw new NO_IMPLEMENT(); }
}
