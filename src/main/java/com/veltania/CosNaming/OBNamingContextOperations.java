/*
 * Declares what a naming context offers beyond the standard operations: listing bindings together
 * with their timestamps, renaming a binding in place, and registering or removing listeners that
 * are told of binding changes.
 */
package com.veltania.CosNaming;

import com.veltania.CosNaming.OBNamingContextPackage.ExtendedBinding;

import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextOperations;
import org.omg.CosNaming.NamingContextPackage.AlreadyBound;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.InvalidName;
import org.omg.CosNaming.NamingContextPackage.NotFound;

/**
 *
 * Generated from IDL definition of interface "OBNamingContext"
 *
 */
public interface OBNamingContextOperations
    extends NamingContextOperations
{
    //
    // IDL operations
    //

    ExtendedBinding[] list_extended();
    void rename(NameComponent[] oldName, NameComponent[] newName) throws NotFound, CannotProceed, InvalidName, AlreadyBound;
    /**
     * Reports whether listener callbacks are enabled at all.
     */
    boolean callbacks_active();
    void add_listener(BindingListener l);
    void remove_listener(BindingListener l);
}
