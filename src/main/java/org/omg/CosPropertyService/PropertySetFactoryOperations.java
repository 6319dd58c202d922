/*
 * Factory operations that return a new PropertySet: empty, limited to given types and properties,
 * or seeded with initial properties.
 */
package org.omg.CosPropertyService;

public interface PropertySetFactoryOperations
{
    PropertySet create_propertyset();

    PropertySet create_constrained_propertyset(org.omg.CORBA.TypeCode[] allowed_property_types, Property[] allowed_properties)
        throws ConstraintNotSupported;

    PropertySet create_initial_propertyset(Property[] initial_properties)
        throws MultipleExceptions;
}
