package com.veltania.OBPortableInterceptor;

//
// IDL:ooc.com/OBPortableInterceptor/IORInfo:1.0
//
public interface IORInfoOperations
    extends org.omg.PortableInterceptor.IORInfoOperations
{
    //
    // The template of the object adapter the references are made for
    //
    org.omg.PortableInterceptor.ObjectReferenceTemplate adapter_template();

    //
    // The factory the object adapter makes its references with
    //
    org.omg.PortableInterceptor.ObjectReferenceFactory current_factory();

    void current_factory(org.omg.PortableInterceptor.ObjectReferenceFactory val);
}
