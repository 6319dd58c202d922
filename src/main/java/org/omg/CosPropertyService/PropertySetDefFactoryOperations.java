/*
 * Factory operations that return a new PropertySetDef: empty, restricted to given TypeCodes and
 * definitions, or seeded with initial definitions.
 */
package org.omg.CosPropertyService;

public interface PropertySetDefFactoryOperations
{
    PropertySetDef create_propertysetdef();

    PropertySetDef create_constrained_propertysetdef(org.omg.CORBA.TypeCode[] allowed_property_types, PropertyDef[] allowed_property_defs)
        throws ConstraintNotSupported;

    PropertySetDef create_initial_propertysetdef(PropertyDef[] initial_property_defs)
        throws MultipleExceptions;
}
