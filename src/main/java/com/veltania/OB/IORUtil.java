/*
 * Formats octets as a hex dump with an ASCII column; describe_component puts a tagged component's
 * tag and length above such a dump.
 */
package com.veltania.OB;

public final class IORUtil
{
    //
    // Dumps octets as lines of hexadecimal and ASCII, each line ended
    //
    public static String dump_octets(byte[] oct, int offset, int count)
    {
        StringBuffer result = new StringBuffer();
        // Each pass makes one line of up to 16 octets, so a count of 20 gives two lines, the
        // second holding 4 octets; a count of zero gives an empty string.
        for(int i = offset; i < offset + count; i += 16)
        {
            StringBuffer ascii = new StringBuffer();
            for(int j = i; j < i + 16; j++)
            {
                // Past the end of the range, two spaces are written in place of a hex pair, so the
                // ASCII column of a short last line lines up with the full lines.
                if(j < offset + count)
                {
                    int b = oct[j] & 0xff;
                    String hex = Integer.toHexString(b);
                    result.append(hex.length() == 1 ? "0" + hex : hex);
                    // Only octets 32 to 126 appear as themselves; every other octet shows as '.'.
                    ascii.append(b >= 32 && b < 127 ? (char)b : '.');
                }
                else
                    result.append("  ");
                result.append(' ');
            }
            result.append(' ').append(ascii).append('\n');
        }
        return result.toString();
    }

    //
    // Describes a tagged component: its tag, then its octets
    //
    public static String describe_component(org.omg.IOP.TaggedComponent component)
    {
        return "component: tag " + component.tag + " (" +
            component.component_data.length + ")\n" +
            dump_octets(component.component_data, 0,
                        component.component_data.length);
    }
}
