/*
 * Holds the single int constant 1024 as TAG_BIDIR_IIOP.value.
 */
package com.veltania.BiDirIOP;

public interface TAG_BIDIR_IIOP
{
    //
    // IDL:ooc.com/BiDirIOP/TAG_BIDIR_IIOP:1.0
    int value = 1024;


};
