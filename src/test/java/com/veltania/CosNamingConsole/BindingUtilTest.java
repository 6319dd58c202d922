/*
 * Checks BindingUtil's deep copy, lookup helpers, full-name formatting and recursive delete
 * against one TestNaming created before the test and destroyed after it. The single test builds a
 * context A that holds an object binding and a context binding pointing back at A itself, copies A
 * into B, and then empties the root.
 */
package com.veltania.CosNamingConsole;

import static org.junit.Assert.*;

import com.veltania.CosNaming.OBNamingContextPackage.ExtendedBinding;
import com.veltania.CosNamingConsole.Util.BindingUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;

public class BindingUtilTest
{
    private static TestNaming ns;

    @BeforeClass
    public static void start() throws Exception
    {
        ns = new TestNaming();
    }

    @AfterClass
    public static void stop()
    {
        ns.orb.destroy();
    }

    @Test(timeout = 20000)
    public void deepCopyKeepsCyclesAndDeleteContentsEmptiesThem() throws Exception
    {
        NamingContext a = ns.root.bind_new_context(TestNaming.name("A", ""));
        a.bind(TestNaming.name("o", "k"), ns.root);
        // Binding A under itself makes a cycle, so the copy has to follow a self-reference.
        a.bind_context(TestNaming.name("up", ""), a);

        NamingContext b = ns.root.bind_new_context(TestNaming.name("B", ""));
        BindingUtil.deepCopy(ns.orb, b, a);

        ExtendedBinding[] copied = BindingUtil.getBindingsFromContext(b);
        assertEquals(2, copied.length);
        NameComponent[] path = new NameComponent[] {
            new NameComponent("B", ""), new NameComponent("up", "") };
        // Resolving B/up yields B itself, which shows the copied cycle points at the new context
        // and not back at A.
        assertTrue(ns.root.resolve(path)._is_equivalent(b));
        assertEquals(1, BindingUtil.getContextsFromContext(b).size());
        assertNull(BindingUtil.getContextByName(b, TestNaming.name("none", "")));
        // getFullName joins the ids along the binding's name path with a slash, giving B/up; the
        // union here is passed as null.
        assertEquals("B/up", BindingUtil.getFullName(new ExtendedBinding(path, null, 0)));

        // Emptying the root also destroys A: a later destroy on A fails with OBJECT_NOT_EXIST.
        BindingUtil.deleteContents(ns.orb, ns.root);
        assertEquals(0, BindingUtil.getBindingsFromContext(ns.root).length);
        try
        {
            a.destroy();
            fail("A was not destroyed");
        }
        catch(org.omg.CORBA.OBJECT_NOT_EXIST ex)
        {
        }
    }
}
