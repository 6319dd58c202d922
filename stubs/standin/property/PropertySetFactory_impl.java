// Stand-in: the property service's PropertySetFactory that the tree's _PropertySetFactoryStub calls;
// each set it makes is a PropertySetDef_impl activated on the factory's POA.
package standin.property;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CosPropertyService.*;
import org.omg.PortableServer.POA;

public class PropertySetFactory_impl extends PropertySetFactoryPOA
{
    private final ORB orb_;
    private final POA poa_;

    public PropertySetFactory_impl(ORB orb, POA poa)
    {
        orb_ = orb;
        poa_ = poa;
    }

    // A new set with these constraints, holding these properties
    static PropertySetDef create(ORB orb, POA poa, TypeCode[] types, PropertyDef[] allowed, PropertyDef[] initial)
        throws ConstraintNotSupported, MultipleExceptions
    {
        PropertySetDef_impl set = new PropertySetDef_impl(orb, poa, types, allowed);
        set.define_properties_with_modes(initial);
        return PropertySetDefHelper.unchecked_narrow(PropertySetDef_impl.activate(poa, set));
    }

    static PropertyDef[] defs(Property[] properties)
    {
        PropertyDef[] defs = new PropertyDef[properties.length];
        for (int i = 0; i < defs.length; i++)
            defs[i] = new PropertyDef(properties[i].property_name, properties[i].property_value, PropertyModeType.normal);
        return defs;
    }

    public PropertySet create_propertyset()
    {
        try
        {
            return create_initial_propertyset(new Property[0]);
        }
        catch (MultipleExceptions ex)
        {
            throw new org.omg.CORBA.INTERNAL();
        }
    }

    public PropertySet create_constrained_propertyset(TypeCode[] allowed_property_types, Property[] allowed_properties)
        throws ConstraintNotSupported
    {
        try
        {
            return create(orb_, poa_, allowed_property_types, defs(allowed_properties), new PropertyDef[0]);
        }
        catch (MultipleExceptions ex)
        {
            throw new org.omg.CORBA.INTERNAL();
        }
    }

    public PropertySet create_initial_propertyset(Property[] initial_properties) throws MultipleExceptions
    {
        try
        {
            return create(orb_, poa_, new TypeCode[0], new PropertyDef[0], defs(initial_properties));
        }
        catch (ConstraintNotSupported ex)
        {
            throw new org.omg.CORBA.INTERNAL();
        }
    }
}
