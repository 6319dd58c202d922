/*
 * Core property set operations: define, read, list, delete and test named properties that hold Any
 * values, one at a time or in batches.
 */
package org.omg.CosPropertyService;

public interface PropertySetOperations
{
    void define_property(String property_name, org.omg.CORBA.Any property_value)
        throws InvalidPropertyName, ConflictingProperty, UnsupportedTypeCode, UnsupportedProperty, ReadOnlyProperty;

    void define_properties(Property[] nproperties)
        throws MultipleExceptions;

    int get_number_of_properties();

    /**
     * Declares no exceptions; results come only through the two out holders, an array of names and
     * an iterator reference.
     */
    void get_all_property_names(int how_many, PropertyNamesHolder property_names, PropertyNamesIteratorHolder rest);

    org.omg.CORBA.Any get_property_value(String property_name)
        throws PropertyNotFound, InvalidPropertyName;

    boolean get_properties(String[] property_names, PropertiesHolder nproperties);

    void get_all_properties(int how_many, PropertiesHolder nproperties, PropertiesIteratorHolder rest);

    void delete_property(String property_name)
        throws PropertyNotFound, InvalidPropertyName, FixedProperty;

    /**
     * Batch defines and deletes gather their failures into MultipleExceptions.
     */
    void delete_properties(String[] property_names)
        throws MultipleExceptions;

    boolean delete_all_properties();

    boolean is_property_defined(String property_name)
        throws InvalidPropertyName;
}
