/*
 * Extends the property set operations with modes: callers can list the allowed types and
 * definitions, define properties together with a PropertyModeType, and read or change modes one at
 * a time or in batches.
 */
package org.omg.CosPropertyService;

public interface PropertySetDefOperations
    extends PropertySetOperations
{
    void get_allowed_property_types(PropertyTypesHolder property_types);

    void get_allowed_properties(PropertyDefsHolder property_defs);

    void define_property_with_mode(String property_name, org.omg.CORBA.Any property_value, PropertyModeType property_mode)
        throws InvalidPropertyName, ConflictingProperty, UnsupportedTypeCode, UnsupportedProperty, UnsupportedMode, ReadOnlyProperty;

    /**
     * The batch forms declare only MultipleExceptions, where the single forms declare one
     * exception type per kind of failure.
     */
    void define_properties_with_modes(PropertyDef[] property_defs)
        throws MultipleExceptions;

    PropertyModeType get_property_mode(String property_name)
        throws PropertyNotFound, InvalidPropertyName;

    boolean get_property_modes(String[] property_names, PropertyModesHolder property_modes);

    void set_property_mode(String property_name, PropertyModeType property_mode)
        throws InvalidPropertyName, PropertyNotFound, UnsupportedMode;

    void set_property_modes(PropertyMode[] property_modes)
        throws MultipleExceptions;
}
