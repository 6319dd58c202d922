/*
 * Static strings for the console's display name and version; product joins them with a space.
 */
package com.veltania.IMRConsole;

final class Version
{
    static String name = "ORBacus IMR Console";
    static String product = new StringBuffer().append(name).append(" ").
	append("4.1.2").toString();
    static String version = "4.1.2";
}
