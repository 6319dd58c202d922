/*
 * Writes CDR values into a Buffer in big-endian order, which matches the false endian flag that
 * _OB_writeEndian emits. Each fixed-size write goes through start, which aligns the position and
 * enlarges the buffer when the value would run past its end, and then through put, which stores
 * the bytes. create_input_stream copies everything written so far into a new buffer, which an
 * InputStream then reads from offset 0.
 */
package com.veltania.CORBA;

import com.veltania.OCI.Buffer;

import org.omg.CORBA.NO_IMPLEMENT;

//
// CDR output stream over a Buffer. Writes go to the buffer's
// position, in big-endian order, and grow the buffer as needed;
// alignment is counted from the start of the buffer.
//
public final class OutputStream extends org.omg.CORBA.portable.OutputStream
{
    private Buffer buf_;

    public
    OutputStream(Buffer buf)
    {
	buf_ = buf;
    }

    public Buffer
    _OB_buffer()
    {
	return buf_;
    }

    public void
    _OB_pos(int pos)
    {
	buf_.pos(pos);
    }

    //
    // Write the byte order flag of an encapsulation (big-endian)
    //
    public void
    _OB_writeEndian()
    {
	write_boolean(false);
    }

    private int
    start(int size)
    {
	// Same alignment as on the input side: position 5 with size 8 pads to 8 and leaves the
	// position at 16. Nothing is written into the skipped bytes here.
	int pos = (buf_.pos() + size - 1) / size * size;
	if(pos + size > buf_.length())
	{
	    // Asks for a length that ends exactly where the new value ends.
	    buf_.realloc(pos + size);
	}
	buf_.pos(pos + size);
	return pos;
    }

    private void
    put(long v, int size)
    {
	int pos = start(size);
	byte[] data = buf_.data();
	// Stores the low byte last, so 0x0102 with size 2 puts 01 and then 02; only the low size bytes
	// of a sign-extended value are kept.
	for(int i = size - 1; i >= 0; i--)
	{
	    data[pos + i] = (byte)v;
	    v >>>= 8;
	}
    }

    public org.omg.CORBA.portable.InputStream
    create_input_stream()
    {
	// The copy covers the buffer's length, so later writes do not change what the returned stream
	// reads.
	byte[] data = new byte[buf_.length()];
	System.arraycopy(buf_.data(), 0, data, 0, data.length);
	return new InputStream(new Buffer(data, data.length));
    }

    public void write_boolean(boolean v) { write_octet((byte)(v ? 1 : 0)); }
    /**
     * Only the low 8 bits of the char are kept.
     */
    public void write_char(char v) { write_octet((byte)v); }
    public void write_octet(byte v) { int pos = start(1); buf_.data()[pos] = v; }
    public void write_short(short v) { put(v, 2); }
    public void write_ushort(short v) { put(v, 2); }
    public void write_long(int v) { put(v, 4); }
    public void write_ulong(int v) { put(v, 4); }
    public void write_longlong(long v) { put(v, 8); }
    public void write_ulonglong(long v) { put(v, 8); }
    public void write_float(float v) { put(Float.floatToIntBits(v), 4); }
    public void write_double(double v) { put(Double.doubleToLongBits(v), 8); }

    public void
    write_string(String v)
    {
	// Characters outside ISO-8859-1 become '?'. The length counts the trailing zero, so "abc" is
	// written as 4, a, b, c, 0.
	byte[] b = v.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
	write_ulong(b.length + 1);
	write_octet_array(b, 0, b.length);
	write_octet((byte)0);
    }

    public void
    write_octet_array(byte[] v, int off, int len)
    {
	// Octets need no alignment, so the copy starts at the current position.
	int pos = buf_.pos();
	if(pos + len > buf_.length())
	{
	    buf_.realloc(pos + len);
	}
	System.arraycopy(v, off, buf_.data(), pos, len);
	buf_.pos(pos + len);
    }

    public void
    write_boolean_array(boolean[] v, int off, int len)
    {
	for(int i = 0; i < len; i++) write_boolean(v[off + i]);
    }

    public void
    write_char_array(char[] v, int off, int len)
    {
	for(int i = 0; i < len; i++) write_char(v[off + i]);
    }

    public void
    write_short_array(short[] v, int off, int len)
    {
	for(int i = 0; i < len; i++) write_short(v[off + i]);
    }

    public void
    write_ushort_array(short[] v, int off, int len)
    {
	write_short_array(v, off, len);
    }

    public void
    write_long_array(int[] v, int off, int len)
    {
	for(int i = 0; i < len; i++) write_long(v[off + i]);
    }

    public void
    write_ulong_array(int[] v, int off, int len)
    {
	write_long_array(v, off, len);
    }

    public void
    write_longlong_array(long[] v, int off, int len)
    {
	for(int i = 0; i < len; i++) write_longlong(v[off + i]);
    }

    public void
    write_ulonglong_array(long[] v, int off, int len)
    {
	write_longlong_array(v, off, len);
    }

    public void
    write_float_array(float[] v, int off, int len)
    {
	for(int i = 0; i < len; i++) write_float(v[off + i]);
    }

    public void
    write_double_array(double[] v, int off, int len)
    {
	for(int i = 0; i < len; i++) write_double(v[off + i]);
    }

    //
    // Wide characters, object references, TypeCodes and anys need
    // an ORB; this stream does not carry them
    //
    public void write_wchar(char v) { throw new NO_IMPLEMENT(); }
    public void write_wstring(String v) { throw new NO_IMPLEMENT(); }
    public void write_wchar_array(char[] v, int off, int len) { throw new NO_IMPLEMENT(); }
    public void write_Object(org.omg.CORBA.Object v) { throw new NO_IMPLEMENT(); }
    public void write_TypeCode(org.omg.CORBA.TypeCode v) { throw new NO_IMPLEMENT(); }
    public void write_any(org.omg.CORBA.Any v) { throw new NO_IMPLEMENT(); }
}
