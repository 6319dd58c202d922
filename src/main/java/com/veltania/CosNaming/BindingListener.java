package com.veltania.CosNaming;

/**
 *
 * Generated from IDL definition of interface "BindingListener"
 *
 */
public interface BindingListener
    extends BindingListenerOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
