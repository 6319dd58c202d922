/*
 * Operations of a URL scheme: its name, and destroying it.
 */
package com.veltania.OB;

//
// IDL:ooc.com/OB/URLScheme:1.0
//
public interface URLSchemeOperations
{
    String name();

    void destroy();
}
