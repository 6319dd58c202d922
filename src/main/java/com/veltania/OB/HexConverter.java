/*
 * Turns octets into lowercase hexadecimal ASCII, two digits per octet with the high nibble first,
 * and parses such text back into octets.
 */
package com.veltania.OB;

//
// Converts octets to and from their hexadecimal ASCII form
//
public final class HexConverter
{
    private static final byte[] digits_ = "0123456789abcdef".getBytes();

    public static byte[] octetsToAsciiBytes(byte[] oct, int len)
    {
        byte[] result = new byte[len * 2];
        for(int i = 0; i < len; i++)
        {
            // The mask drops the sign bits that shifting a negative byte brings in, so 0xA5 gives
            // 'a' then '5'.
            result[i * 2] = digits_[(oct[i] >> 4) & 0xf];
            result[i * 2 + 1] = digits_[oct[i] & 0xf];
        }
        return result;
    }

    public static byte[] asciiToOctets(String str)
    {
        // An odd last character is dropped; "0aff" gives {0x0a, (byte)0xff}, and a pair that is
        // not hex raises NumberFormatException.
        byte[] result = new byte[str.length() / 2];
        for(int i = 0; i < result.length; i++)
            result[i] = (byte)Integer.parseInt(str.substring(i * 2, i * 2 + 2),
                                               16);
        return result;
    }
}
