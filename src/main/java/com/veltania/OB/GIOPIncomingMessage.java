package com.veltania.OB;

import com.veltania.OCI.Buffer;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.CompletionStatus;
import org.omg.GIOP.MsgType_1_1;

//
// The header of a GIOP message received: version, byte order,
// message type and the size of the body
//
public final class GIOPIncomingMessage
{
    private byte minor_;
    private boolean swap_;
    private MsgType_1_1 type_;
    private int size_;

    //
    // Extract the header from the first 12 octets of the buffer
    //
    public void extractHeader(Buffer buf)
    {
        byte[] data = buf.data();
        if(data[0] != 'G' || data[1] != 'I' || data[2] != 'O' ||
           data[3] != 'P' || data[4] != 1 || data[5] < 0 || data[5] > 2 ||
           data[7] < 0 || data[7] > MsgType_1_1._Fragment)
        {
            throw new COMM_FAILURE("invalid GIOP message header", 0,
                                   CompletionStatus.COMPLETED_MAYBE);
        }

        minor_ = data[5];
        swap_ = (data[6] & 1) != 0;
        type_ = MsgType_1_1.from_int(data[7]);
        size_ = 0;
        for(int i = 0; i < 4; i++) {
            int b = data[8 + (swap_ ? 3 - i : i)] & 0xff;
            size_ = (size_ << 8) | b;
        }

        if(size_ < 0) {
            throw new COMM_FAILURE("invalid GIOP message size", 0,
                                   CompletionStatus.COMPLETED_MAYBE);
        }
    }

    public byte minor()
    {
        return minor_;
    }

    //
    // True if the message is little-endian
    //
    public boolean swap()
    {
        return swap_;
    }

    public MsgType_1_1 type()
    {
        return type_;
    }

    //
    // The size of the message body
    //
    public int size()
    {
        return size_;
    }
}
