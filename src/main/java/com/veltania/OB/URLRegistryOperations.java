/*
 * Operations of the URL registry: finding a URL scheme by name.
 */
package com.veltania.OB;

//
// IDL:ooc.com/OB/URLRegistry:1.0
//
public interface URLRegistryOperations
{
    URLScheme find_scheme(String name);
}
