/*
 * Exercises the CosPropertyService client stubs against property servants that live on a server
 * ORB and are reached from a separate client ORB. Before each test, setUp builds both ORBs and the
 * server's root POA; tearDown destroys them afterwards, so no test sees another's state. remote()
 * turns a servant into a client-side proxy, and num() builds long-valued Anys. One test covers
 * defining, redefining, listing and deleting in a plain PropertySet; the other covers property
 * modes and the allowed-type constraint of a PropertySetDef.
 */
package org.omg.CosPropertyService;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.PortableServer.POA;

import standin.Loopback;
import standin.property.PropertySetDefFactory_impl;
import standin.property.PropertySetFactory_impl;

// The tree's CosPropertyService stubs against the stand-in service, over IIOP between two ORBs
public class PropertyServiceTest
{
    /**
     * Servants are activated through server_ and poa_, while every stub call runs on client_.
     */
    private ORB server_;
    private ORB client_;
    private POA poa_;

    @Before
    public void setUp() throws Exception
    {
        // The server ORB and its POA come first because servants need them; the second ORB makes
        // each call travel from one ORB to the other.
        server_ = Loopback.orb(new String[0]);
        poa_ = Loopback.rootPOA(server_);
        client_ = Loopback.orb(new String[0]);
    }

    @After
    public void tearDown()
    {
        client_.destroy();
        server_.destroy();
    }

    private org.omg.CORBA.Object remote(org.omg.PortableServer.Servant servant) throws Exception
    {
        // The servant is implicitly activated on the root POA, stringified by the server ORB and
        // parsed by the client ORB, so the proxy belongs to client_.
        return client_.string_to_object(server_.object_to_string(poa_.servant_to_reference(servant)));
    }

    private Any num(int n)
    {
        // The Any is made on the client ORB because it is marshalled there as an argument.
        Any a = client_.create_any();
        a.insert_long(n);
        return a;
    }

    @Test(timeout = 20000)
    public void definesListsAndDeletesThroughTheStubs() throws Exception
    {
        PropertySet set = PropertySetFactoryHelper.narrow(remote(new PropertySetFactory_impl(server_, poa_)))
            .create_initial_propertyset(new Property[] { new Property("a", num(1)) });
        set.define_property("b", num(2));
        set.define_property("c", num(3));
        // Redefining "a" with another long replaces its value with 4 and raises nothing; a
        // different type is rejected further down.
        set.define_property("a", num(4));
        assertEquals(4, set.get_property_value("a").extract_long());

        PropertyNamesHolder names = new PropertyNamesHolder();
        PropertyNamesIteratorHolder rest = new PropertyNamesIteratorHolder();
        // With how_many 1, only "a" comes back in the sequence and the remaining names stay behind
        // the iterator, in definition order.
        set.get_all_property_names(1, names, rest);
        assertArrayEquals(new String[] { "a" }, names.value);
        // Asking for 5 when 2 remain gives true and both names; the next call finds the iterator
        // exhausted and gives false.
        assertTrue(rest.value.next_n(5, names));
        assertArrayEquals(new String[] { "b", "c" }, names.value);
        assertFalse(rest.value.next_n(5, names));
        rest.value.destroy();

        PropertiesHolder props = new PropertiesHolder();
        PropertiesIteratorHolder propsRest = new PropertiesIteratorHolder();
        // how_many equals the count of 3, so every property fits in the sequence and no iterator
        // is returned.
        set.get_all_properties(3, props, propsRest);
        assertEquals(3, props.value.length);
        assertNull(propsRest.value);

        set.delete_property("b");
        assertFalse(set.is_property_defined("b"));
        try
        {
            Any s = client_.create_any();
            s.insert_string("x");
            // "a" holds a long, so redefining it with a string raises ConflictingProperty.
            set.define_property("a", s);
            fail();
        }
        catch (ConflictingProperty ex)
        {
        }
        try
        {
            // "c" exists but "b" was already deleted, so only "b" is reported, with
            // property_not_found.
            set.delete_properties(new String[] { "c", "b" });
            fail();
        }
        catch (MultipleExceptions ex)
        {
            assertEquals(1, ex.exceptions.length);
            assertEquals("b", ex.exceptions[0].failing_property_name);
            assertEquals(ExceptionReason.property_not_found, ex.exceptions[0].reason);
        }
        // "c" was still deleted despite the exception, leaving only "a".
        assertEquals(1, set.get_number_of_properties());
    }

    @Test(timeout = 20000)
    public void modesAndAllowedTypesOfAPropertySetDef() throws Exception
    {
        // This long TypeCode is the only type the constrained set accepts.
        TypeCode longType = client_.get_primitive_tc(TCKind.tk_long);
        PropertySetDef def = PropertySetDefFactoryHelper.narrow(remote(new PropertySetDefFactory_impl(server_, poa_)))
            .create_constrained_propertysetdef(new TypeCode[] { longType }, new PropertyDef[0]);
        // With fixed_readonly, "id" can be neither redefined (ReadOnlyProperty) nor deleted
        // (FixedProperty).
        def.define_property_with_mode("id", num(7), PropertyModeType.fixed_readonly);
        assertEquals(PropertyModeType.fixed_readonly, def.get_property_mode("id"));
        try
        {
            def.define_property("id", num(8));
            fail();
        }
        catch (ReadOnlyProperty ex)
        {
        }
        try
        {
            def.delete_property("id");
            fail();
        }
        catch (FixedProperty ex)
        {
        }
        try
        {
            Any s = client_.create_any();
            s.insert_string("x");
            // A string is outside the allowed types, so even a new name is refused.
            def.define_property("name", s);
            fail();
        }
        catch (UnsupportedTypeCode ex)
        {
        }
        PropertyModesHolder modes = new PropertyModesHolder();
        // The result is false because "none" is unknown; its mode comes back as undefined at index
        // 1, matching the order of the input names.
        assertFalse(def.get_property_modes(new String[] { "id", "none" }, modes));
        assertEquals(PropertyModeType.undefined, modes.value[1].property_mode);
        // The fixed "id" cannot be deleted, so delete_all_properties reports false.
        assertFalse(def.delete_all_properties());
    }
}
