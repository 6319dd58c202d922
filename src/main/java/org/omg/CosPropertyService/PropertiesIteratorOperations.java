/*
 * Operations of the property iterator; next_one and next_n hand back results through holder
 * out-parameters.
 */
package org.omg.CosPropertyService;

public interface PropertiesIteratorOperations
{
    void reset();

    boolean next_one(PropertyHolder aproperty);

    boolean next_n(int how_many, PropertiesHolder nproperties);

    void destroy();
}
