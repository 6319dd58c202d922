/*
 * Registry operations: add a factory, which may raise FactoryAlreadyExists, and list factories.
 */
package com.veltania.OCI;

//
// IDL:ooc.com/OCI/AccFactoryRegistry:1.0
//
public interface AccFactoryRegistryOperations
{
    void add_factory(AccFactory factory)
        throws FactoryAlreadyExists;

    AccFactory[] get_factories();
}
