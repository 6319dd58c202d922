package com.veltania.CORBA;

import static org.junit.Assert.*;

import com.veltania.OCI.Buffer;

import org.junit.Test;
import org.omg.CORBA.MARSHAL;

public class CDRStreamTest
{
    // An encapsulation in little-endian order, as another ORB may send it
    @Test
    public void readsALittleEndianEncapsulation()
    {
	byte[] data = { 1, 0, 0, 0, 5, 0, 0, 0, 'p', 'e', 'e', 'r', 0,
			0, 0, 0, 0x34, 0x12, 0, 0 };
	InputStream in = new InputStream(new Buffer(data, data.length), 0, false);
	in._OB_readEndian();
	assertEquals("peer", in.read_string());
	assertEquals(0x1234, in.read_ulong());
	try
	{
	    in.read_octet();
	    fail();
	}
	catch(MARSHAL ex)
	{
	}
	in._OB_reset();
	assertEquals(1, in.read_octet());
    }

    // What an OutputStream writes, aligned, reads back
    @Test
    public void writesAlignedBigEndian()
    {
	Buffer buf = new Buffer();
	OutputStream out = new OutputStream(buf);
	out._OB_writeEndian();
	out.write_short((short)-2);
	out.write_double(1.5);
	assertEquals(16, buf.length());
	assertEquals((byte)0xfe, buf.data()[3]);
	InputStream in = (InputStream)out.create_input_stream();
	in._OB_readEndian();
	assertEquals(-2, in.read_short());
	assertEquals(1.5, in.read_double(), 0);
	assertEquals(0, in.available());
    }
}
