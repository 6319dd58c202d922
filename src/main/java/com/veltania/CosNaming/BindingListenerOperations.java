/*
 * Declares the six callbacks a listener receives when a context or an object bound under a parent
 * context is added, removed or changed.
 */
package com.veltania.CosNaming;

import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;

/**
 *
 * Generated from IDL definition of interface "BindingListener"
 *
 */
public interface BindingListenerOperations {
    //
    // IDL operations
    //

    void context_added(NamingContext parent, NamingContext added, NameComponent name);
    void context_removed(NamingContext parent, NameComponent name);
    /**
     * The changed callbacks carry the bound item together with both its old and its new name
     * component.
     */
    void context_changed(NamingContext parent, NamingContext added, NameComponent oldName, NameComponent newName);
    void object_added(NamingContext parent, org.omg.CORBA.Object added, NameComponent name);
    void object_removed(NamingContext parent, NameComponent name);
    void object_changed(NamingContext parent, org.omg.CORBA.Object added, NameComponent oldName, NameComponent newName);
}
