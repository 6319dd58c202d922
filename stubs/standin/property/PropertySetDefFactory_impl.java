// Stand-in: the property service's PropertySetDefFactory that the tree's _PropertySetDefFactoryStub
// calls; each set it makes is a PropertySetDef_impl activated on the factory's POA.
package standin.property;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CosPropertyService.*;
import org.omg.PortableServer.POA;

public class PropertySetDefFactory_impl extends PropertySetDefFactoryPOA
{
    private final ORB orb_;
    private final POA poa_;

    public PropertySetDefFactory_impl(ORB orb, POA poa)
    {
        orb_ = orb;
        poa_ = poa;
    }

    public PropertySetDef create_propertysetdef()
    {
        try
        {
            return create_initial_propertysetdef(new PropertyDef[0]);
        }
        catch (MultipleExceptions ex)
        {
            throw new org.omg.CORBA.INTERNAL();
        }
    }

    public PropertySetDef create_constrained_propertysetdef(TypeCode[] allowed_property_types,
                                                           PropertyDef[] allowed_property_defs)
        throws ConstraintNotSupported
    {
        try
        {
            return PropertySetFactory_impl.create(orb_, poa_, allowed_property_types, allowed_property_defs,
                                                  new PropertyDef[0]);
        }
        catch (MultipleExceptions ex)
        {
            throw new org.omg.CORBA.INTERNAL();
        }
    }

    public PropertySetDef create_initial_propertysetdef(PropertyDef[] initial_property_defs) throws MultipleExceptions
    {
        try
        {
            return PropertySetFactory_impl.create(orb_, poa_, new TypeCode[0], new PropertyDef[0], initial_property_defs);
        }
        catch (ConstraintNotSupported ex)
        {
            throw new org.omg.CORBA.INTERNAL();
        }
    }
}
