/*
 * Iterator operations: restart, fetch one or several names through holders, and release.
 */
package org.omg.CosPropertyService;

public interface PropertyNamesIteratorOperations
{
    void reset();

    boolean next_one(org.omg.CORBA.StringHolder property_name);

    boolean next_n(int how_many, PropertyNamesHolder property_names);

    void destroy();
}
