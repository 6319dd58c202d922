/*
 * Saves a naming context to a temporary file with IO.save, then loads it back into another context
 * with IO.load, checking links, odd names, merging and the rejection of a bad file. The source
 * context holds a nested context whose id contains a slash and a dot and whose kind contains a dot
 * and a tab, plus an object binding and context bindings that point back up and across. The file
 * therefore has to carry both names and the references between saved contexts. One TestNaming is
 * shared, and its ORB is destroyed after the test.
 */
package com.veltania.CosNamingConsole;

import static org.junit.Assert.*;

import com.veltania.CosNamingConsole.Util.BindingUtil;
import com.veltania.CosNamingConsole.Util.IO;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CosNaming.Binding;
import org.omg.CosNaming.BindingType;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;

public class IOTest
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
    public void aSavedContextLoadsBackWithItsLinksAndOddNames() throws Exception
    {
        NamingContext src = ns.root.bind_new_context(TestNaming.name("src", ""));
        // The slash and the dot are separators in the stringified CosNaming name form, so this
        // name checks that they survive as plain characters.
        NamingContext sub = src.bind_new_context(TestNaming.name("a/b.c", "k.\t"));
        sub.bind(TestNaming.name("obj", ""), ns.root);
        sub.bind_context(TestNaming.name("back", ""), src);
        src.bind_context(TestNaming.name("again", ""), sub);

        File file = File.createTempFile("context", ".ctx");
        file.deleteOnExit();
        IO.save(ns.orb, file, src,
                new Binding(TestNaming.name("src", ""), BindingType.ncontext), null);

        // loading merges into the target, next to what it holds
        NamingContext dest = ns.root.bind_new_context(TestNaming.name("dest", ""));
        dest.bind(TestNaming.name("kept", ""), ns.root);
        // load returns true here and binds its contents into dest beside the existing kept
        // binding.
        assertTrue(IO.load(ns.orb, file, dest));

        // Three bindings: kept, the loaded a/b.c context and again; the loaded context is a new
        // object, not sub.
        assertEquals(3, BindingUtil.getBindingsFromContext(dest).length);
        NameComponent[] subName = TestNaming.name("a/b.c", "k.\t");
        NamingContext loaded = BindingUtil.getContextByName(dest, subName);
        assertFalse(loaded._is_equivalent(sub));
        assertTrue(loaded.resolve(TestNaming.name("obj", ""))._is_equivalent(ns.root));
        // back pointed at src when saved and now resolves to dest, so references to the saved
        // context are remapped to the load target.
        assertTrue(loaded.resolve(TestNaming.name("back", ""))._is_equivalent(dest));
        // again was bound in src to sub and now resolves to the loaded copy, so links between
        // saved contexts point into the new tree.
        assertTrue(dest.resolve(TestNaming.name("again", ""))._is_equivalent(loaded));

        // loading again reuses what is bound
        assertTrue(IO.load(ns.orb, file, dest));
        // The count stays at three after a second load onto the same target.
        assertEquals(3, BindingUtil.getBindingsFromContext(dest).length);

        FileWriter w = new FileWriter(file);
        // The file is overwritten with a header line and one line the loader must reject with an
        // IOException.
        w.write("#naming-context 1\nfolder\tx\n");
        w.close();
        try
        {
            IO.load(ns.orb, file, dest);
            fail("bad line accepted");
        }
        catch(IOException ex)
        {
        }
    }
}
