// Stand-in: the OMG Property Service's property set (a PropertySetDef, so also a PropertySet), the
// server the tree's CosPropertyService stubs call; neither the tree nor the served jars have one.
package standin.property;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UserException;
import org.omg.CosPropertyService.*;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public class PropertySetDef_impl extends PropertySetDefPOA
{
    // in the order of ExceptionReason's values
    private static final Class<?>[] reasons_ = { InvalidPropertyName.class, ConflictingProperty.class,
        PropertyNotFound.class, UnsupportedTypeCode.class, UnsupportedProperty.class, UnsupportedMode.class,
        FixedProperty.class, ReadOnlyProperty.class };

    private final ORB orb_;
    private final POA poa_;
    private final TypeCode[] allowedTypes_;
    private final PropertyDef[] allowedProperties_;
    private final LinkedHashMap<String, PropertyDef> properties_ = new LinkedHashMap<>();

    // Empty arrays mean "no constraint"
    public PropertySetDef_impl(ORB orb, POA poa, TypeCode[] allowedTypes, PropertyDef[] allowedProperties)
        throws ConstraintNotSupported
    {
        orb_ = orb;
        poa_ = poa;
        allowedTypes_ = allowedTypes;
        allowedProperties_ = allowedProperties;
        for (PropertyDef def : allowedProperties)
            if (!typeAllowed(def.property_value.type()))
                throw new ConstraintNotSupported();
    }

    // Activates a servant on the POA and returns its reference
    static org.omg.CORBA.Object activate(POA poa, Servant servant)
    {
        try
        {
            return poa.id_to_reference(poa.activate_object(servant));
        }
        catch (UserException ex)
        {
            throw new org.omg.CORBA.INTERNAL(ex.toString());
        }
    }

    static void deactivate(POA poa, Servant servant)
    {
        try
        {
            poa.deactivate_object(poa.servant_to_id(servant));
        }
        catch (UserException ex)
        {
            throw new org.omg.CORBA.OBJECT_NOT_EXIST();
        }
    }

    private interface Step
    {
        void run(int i) throws UserException;
    }

    // Runs step for every name; the failures make one MultipleExceptions
    private void each(String[] names, Step step) throws MultipleExceptions
    {
        List<PropertyException> failed = new ArrayList<>();
        for (int i = 0; i < names.length; i++)
        {
            try
            {
                step.run(i);
            }
            catch (UserException ex)
            {
                int r = 0;
                while (!reasons_[r].isInstance(ex))
                    r++;
                failed.add(new PropertyException(ExceptionReason.from_int(r), names[i]));
            }
        }
        if (!failed.isEmpty())
            throw new MultipleExceptions(failed.toArray(new PropertyException[0]));
    }

    private boolean typeAllowed(TypeCode type)
    {
        for (TypeCode t : allowedTypes_)
            if (t.equivalent(type))
                return true;
        return allowedTypes_.length == 0;
    }

    private PropertyDef find(String name) throws InvalidPropertyName, PropertyNotFound
    {
        if (name == null || name.length() == 0)
            throw new InvalidPropertyName();
        PropertyDef def = properties_.get(name);
        if (def == null)
            throw new PropertyNotFound();
        return def;
    }

    private static boolean fixed(PropertyModeType mode)
    {
        return mode == PropertyModeType.fixed_normal || mode == PropertyModeType.fixed_readonly;
    }

    // mode null keeps the mode of an existing property (normal for a new one)
    private void put(String name, Any value, PropertyModeType mode)
        throws InvalidPropertyName, ConflictingProperty, UnsupportedTypeCode, UnsupportedProperty, ReadOnlyProperty
    {
        PropertyDef old = null;
        try
        {
            old = find(name);
        }
        catch (PropertyNotFound ex)
        {
        }
        if (allowedProperties_.length > 0)
        {
            PropertyDef allowed = null;
            for (PropertyDef def : allowedProperties_)
                if (def.property_name.equals(name))
                    allowed = def;
            if (allowed == null)
                throw new UnsupportedProperty();
            if (!allowed.property_value.type().equivalent(value.type()))
                throw new UnsupportedTypeCode();
        }
        if (!typeAllowed(value.type()))
            throw new UnsupportedTypeCode();
        if (old != null)
        {
            if (!old.property_value.type().equivalent(value.type()))
                throw new ConflictingProperty();
            if (old.property_mode == PropertyModeType.read_only || old.property_mode == PropertyModeType.fixed_readonly)
                throw new ReadOnlyProperty();
            if (mode == null)
                mode = old.property_mode;
        }
        properties_.put(name, new PropertyDef(name, value, mode == null ? PropertyModeType.normal : mode));
    }

    //
    // PropertySet
    //
    public synchronized void define_property(String property_name, Any property_value)
        throws InvalidPropertyName, ConflictingProperty, UnsupportedTypeCode, UnsupportedProperty, ReadOnlyProperty
    {
        put(property_name, property_value, null);
    }

    public synchronized void define_properties(Property[] nproperties) throws MultipleExceptions
    {
        String[] names = new String[nproperties.length];
        for (int i = 0; i < names.length; i++)
            names[i] = nproperties[i].property_name;
        each(names, i -> put(names[i], nproperties[i].property_value, null));
    }

    public synchronized int get_number_of_properties()
    {
        return properties_.size();
    }

    public synchronized void get_all_property_names(int how_many, PropertyNamesHolder property_names,
                                                    PropertyNamesIteratorHolder rest)
    {
        String[] all = properties_.keySet().toArray(new String[0]);
        int n = Math.min(Math.max(how_many, 0), all.length);
        property_names.value = Arrays.copyOf(all, n);
        rest.value = n == all.length ? null : PropertyNamesIteratorHelper.unchecked_narrow(
            activate(poa_, new PropertyNamesIterator_impl(poa_, Arrays.copyOfRange(all, n, all.length))));
    }

    public synchronized Any get_property_value(String property_name) throws PropertyNotFound, InvalidPropertyName
    {
        return find(property_name).property_value;
    }

    public synchronized boolean get_properties(String[] property_names, PropertiesHolder nproperties)
    {
        boolean all = true;
        nproperties.value = new Property[property_names.length];
        for (int i = 0; i < property_names.length; i++)
        {
            PropertyDef def = properties_.get(property_names[i]);
            all &= def != null;
            nproperties.value[i] = new Property(property_names[i], def != null ? def.property_value : orb_.create_any());
        }
        return all;
    }

    public synchronized void get_all_properties(int how_many, PropertiesHolder nproperties, PropertiesIteratorHolder rest)
    {
        Property[] all = new Property[properties_.size()];
        int i = 0;
        for (PropertyDef def : properties_.values())
            all[i++] = new Property(def.property_name, def.property_value);
        int n = Math.min(Math.max(how_many, 0), all.length);
        nproperties.value = Arrays.copyOf(all, n);
        rest.value = n == all.length ? null : PropertiesIteratorHelper.unchecked_narrow(
            activate(poa_, new PropertiesIterator_impl(poa_, Arrays.copyOfRange(all, n, all.length))));
    }

    public synchronized void delete_property(String property_name)
        throws PropertyNotFound, InvalidPropertyName, FixedProperty
    {
        if (fixed(find(property_name).property_mode))
            throw new FixedProperty();
        properties_.remove(property_name);
    }

    public synchronized void delete_properties(String[] property_names) throws MultipleExceptions
    {
        each(property_names, i -> delete_property(property_names[i]));
    }

    public synchronized boolean delete_all_properties()
    {
        properties_.values().removeIf(def -> !fixed(def.property_mode));
        return properties_.isEmpty();
    }

    public synchronized boolean is_property_defined(String property_name) throws InvalidPropertyName
    {
        try
        {
            find(property_name);
            return true;
        }
        catch (PropertyNotFound ex)
        {
            return false;
        }
    }

    //
    // PropertySetDef
    //
    public void get_allowed_property_types(PropertyTypesHolder property_types)
    {
        property_types.value = allowedTypes_;
    }

    public void get_allowed_properties(PropertyDefsHolder property_defs)
    {
        property_defs.value = allowedProperties_;
    }

    public synchronized void define_property_with_mode(String property_name, Any property_value,
                                                       PropertyModeType property_mode)
        throws InvalidPropertyName, ConflictingProperty, UnsupportedTypeCode, UnsupportedProperty, UnsupportedMode,
               ReadOnlyProperty
    {
        if (property_mode == PropertyModeType.undefined)
            throw new UnsupportedMode();
        put(property_name, property_value, property_mode);
    }

    public synchronized void define_properties_with_modes(PropertyDef[] property_defs) throws MultipleExceptions
    {
        String[] names = new String[property_defs.length];
        for (int i = 0; i < names.length; i++)
            names[i] = property_defs[i].property_name;
        each(names, i -> define_property_with_mode(names[i], property_defs[i].property_value,
                                                   property_defs[i].property_mode));
    }

    public synchronized PropertyModeType get_property_mode(String property_name)
        throws PropertyNotFound, InvalidPropertyName
    {
        return find(property_name).property_mode;
    }

    public synchronized boolean get_property_modes(String[] property_names, PropertyModesHolder property_modes)
    {
        boolean all = true;
        property_modes.value = new PropertyMode[property_names.length];
        for (int i = 0; i < property_names.length; i++)
        {
            PropertyDef def = properties_.get(property_names[i]);
            all &= def != null;
            property_modes.value[i] = new PropertyMode(property_names[i],
                def != null ? def.property_mode : PropertyModeType.undefined);
        }
        return all;
    }

    public synchronized void set_property_mode(String property_name, PropertyModeType property_mode)
        throws InvalidPropertyName, PropertyNotFound, UnsupportedMode
    {
        PropertyDef def = find(property_name);
        if (property_mode == PropertyModeType.undefined)
            throw new UnsupportedMode();
        def.property_mode = property_mode;
    }

    public synchronized void set_property_modes(PropertyMode[] property_modes) throws MultipleExceptions
    {
        String[] names = new String[property_modes.length];
        for (int i = 0; i < names.length; i++)
            names[i] = property_modes[i].property_name;
        each(names, i -> set_property_mode(names[i], property_modes[i].property_mode));
    }
}
