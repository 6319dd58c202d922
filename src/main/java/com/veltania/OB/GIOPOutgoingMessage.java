package com.veltania.OB;

import com.veltania.CORBA.OutputStream;
import com.veltania.OCI.ProfileInfo;

import org.omg.GIOP.MsgType_1_1;

//
// Writes GIOP messages to an output stream, in the GIOP version of
// the profile the connection serves
//
public final class GIOPOutgoingMessage
{
    private OutputStream out_;
    private ProfileInfo profileInfo_;

    public GIOPOutgoingMessage(ORBInstance orbInstance, OutputStream out,
                               ProfileInfo profileInfo)
    {
        out_ = out;
        profileInfo_ = profileInfo;
    }

    //
    // Write the 12-octet message header: magic, version, flags (byte
    // order, fragment), message type and the size of the body
    //
    public void writeMessageHeader(MsgType_1_1 type, boolean fragment,
                                   int size)
    {
        Assert._OB_assert(!fragment || profileInfo_.minor >= 1);

        out_.write_octet((byte)'G');
        out_.write_octet((byte)'I');
        out_.write_octet((byte)'O');
        out_.write_octet((byte)'P');
        out_.write_octet(profileInfo_.major);
        out_.write_octet(profileInfo_.minor);
        out_.write_octet((byte)(fragment ? 2 : 0)); // big-endian
        out_.write_octet((byte)type.value());
        out_.write_ulong(size);
    }
}
