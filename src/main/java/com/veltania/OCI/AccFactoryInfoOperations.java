/*
 * Read-only description of an acceptor factory: its id, tag and text.
 */
package com.veltania.OCI;

//
// IDL:ooc.com/OCI/AccFactoryInfo:1.0
//
public interface AccFactoryInfoOperations
{
    String id();

    int tag();

    String describe();
}
