// Stand-in: a property-service host and its client in one process: a server ORB on 127.0.0.1 serves
// the stand-in factories, a second ORB calls them through the tree's CosPropertyService stubs and
// prints what the calls returned.
package standin.property;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UserException;
import org.omg.CosPropertyService.*;
import org.omg.PortableServer.POA;

import standin.Loopback;

/**
 * Starts two ORBs through Loopback: one serves a PropertySetFactory_impl and a
 * PropertySetDefFactory_impl by stringified reference, and the other calls them. It fills a
 * property set and pages through its names and properties with iterators. It then makes calls in
 * try blocks on that set and on a definition constrained to long values, with one fixed_readonly
 * and one normal property. For each call it prints the result or the exception class, and for
 * MultipleExceptions also each failing name and reason code.
 */
public class PropertyExample
{
    static ORB client_;

    static Any str(String s)
    {
        Any a = client_.create_any();
        a.insert_string(s);
        return a;
    }

    static Any num(int n)
    {
        Any a = client_.create_any();
        a.insert_long(n);
        return a;
    }

    static void print(String what, UserException ex)
    {
        System.out.print(what + " -> " + ex.getClass().getSimpleName());
        if (ex instanceof MultipleExceptions)
            for (PropertyException p : ((MultipleExceptions) ex).exceptions)
                System.out.print(" [" + p.failing_property_name + ": " + p.reason.value() + "]");
        System.out.println();
    }

    public static void main(String[] args) throws Exception
    {
        ORB server = Loopback.orb(args);
        POA poa = Loopback.rootPOA(server);
        String setFactory = server.object_to_string(poa.servant_to_reference(new PropertySetFactory_impl(server, poa)));
        String defFactory = server.object_to_string(poa.servant_to_reference(new PropertySetDefFactory_impl(server, poa)));

        client_ = Loopback.orb(args);
        PropertySetFactory sf = PropertySetFactoryHelper.narrow(client_.string_to_object(setFactory));
        PropertySet set = sf.create_initial_propertyset(new Property[] { new Property("colour", str("blue")) });
        set.define_property("size", num(3));
        set.define_property("owner", str("ann"));
        set.define_property("colour", str("red"));
        System.out.println("properties: " + set.get_number_of_properties());
        System.out.println("colour = " + set.get_property_value("colour").extract_string());

        PropertyNamesHolder names = new PropertyNamesHolder();
        PropertyNamesIteratorHolder namesRest = new PropertyNamesIteratorHolder();
        set.get_all_property_names(1, names, namesRest);
        System.out.print("names: " + String.join(",", names.value) + " | rest:");
        StringHolder name = new StringHolder();
        while (namesRest.value.next_one(name))
            System.out.print(" " + name.value);
        System.out.println();
        namesRest.value.destroy();

        PropertiesHolder props = new PropertiesHolder();
        PropertiesIteratorHolder propsRest = new PropertiesIteratorHolder();
        set.get_all_properties(2, props, propsRest);
        propsRest.value.next_n(5, props);
        System.out.println("rest of properties: " + props.value.length + " (" + props.value[0].property_name + ")");
        propsRest.value.destroy();

        set.delete_property("owner");
        System.out.println("owner defined: " + set.is_property_defined("owner"));
        try { set.define_property("size", str("big")); } catch (UserException ex) { print("size = \"big\"", ex); }
        try { set.get_property_value("owner"); } catch (UserException ex) { print("get owner", ex); }
        try { set.get_property_value(""); } catch (UserException ex) { print("get \"\"", ex); }
        try { set.delete_properties(new String[] { "size", "nothing" }); } catch (UserException ex) { print("delete size,nothing", ex); }

        PropertySetDefFactory df = PropertySetDefFactoryHelper.narrow(client_.string_to_object(defFactory));
        TypeCode longType = client_.get_primitive_tc(TCKind.tk_long);
        PropertySetDef def = df.create_constrained_propertysetdef(new TypeCode[] { longType },
            new PropertyDef[] { new PropertyDef("id", num(0), PropertyModeType.fixed_readonly),
                                new PropertyDef("count", num(0), PropertyModeType.normal) });
        def.define_property_with_mode("id", num(7), PropertyModeType.fixed_readonly);
        def.define_property("count", num(1));
        System.out.println("mode of id: " + def.get_property_mode("id").value());
        try { def.define_property("id", num(8)); } catch (UserException ex) { print("id = 8", ex); }
        try { def.delete_property("id"); } catch (UserException ex) { print("delete id", ex); }
        try { def.define_property("count", str("one")); } catch (UserException ex) { print("count = \"one\"", ex); }
        try { def.define_property("other", num(1)); } catch (UserException ex) { print("other = 1", ex); }
        try { def.set_property_mode("count", PropertyModeType.undefined); } catch (UserException ex) { print("mode undefined", ex); }
        def.set_property_mode("count", PropertyModeType.read_only);
        System.out.println("deleted all: " + def.delete_all_properties() + ", left: " + def.get_number_of_properties());

        client_.destroy();
        server.destroy();
    }
}
