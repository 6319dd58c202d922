/*
 * Builds readable text for system exception minor codes; each describe method pairs a fixed phrase
 * with the code in hex.
 */
package com.veltania.OB;

//
// Describes the minor codes of the product's system exceptions
//
public final class MinorCodes
{
    private static String describe(int minor, String text)
    {
        // toHexString gives lowercase hex without padding, so minor 5 gives "transient failure
        // (minor code 0x5)", and a negative code prints all eight hex digits.
        return text + " (minor code 0x" + Integer.toHexString(minor) + ")";
    }

    public static String describeBadParam(int minor)
    {
        return describe(minor, "invalid parameter or address");
    }

    public static String describeCommFailure(int minor)
    {
        return describe(minor, "communication failure");
    }

    public static String describeImpLimit(int minor)
    {
        return describe(minor, "implementation limit: out of resources");
    }

    public static String describeInitialize(int minor)
    {
        return describe(minor, "initialization failure");
    }

    public static String describeTransient(int minor)
    {
        return describe(minor, "transient failure");
    }
}
