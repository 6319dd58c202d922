/*
 * Declares adding a ConFactory, possibly failing with FactoryAlreadyExists, and listing the added
 * ones.
 */
package com.veltania.OCI;

//
// IDL:ooc.com/OCI/ConFactoryRegistry:1.0
//
public interface ConFactoryRegistryOperations
{
    void add_factory(ConFactory factory)
        throws FactoryAlreadyExists;

    ConFactory[] get_factories();
}
