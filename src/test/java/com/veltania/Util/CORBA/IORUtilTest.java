/*
 * Checks IORUtil.getObject on each kind of input it takes. A stringified IOR, a corbaloc URL and a
 * file holding an IOR must each yield an object and clear the message buffer. A malformed IOR and
 * a missing file must each yield null and leave a message. The resource bundle is set first so
 * that messages come from its texts.
 */
package com.veltania.Util.CORBA;

import static org.junit.Assert.*;

import com.veltania.Echo;
import com.veltania.Util.AppHelper;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringSeqHolder;

public class IORUtilTest
{
    @Test(timeout = 20000)
    public void anIORAURLOrAFileGiveTheObjectAndBadOnesAMessage() throws Exception
    {
        ORB orb = ORBManager.init(new StringSeqHolder(new String[0]), Echo.loopback());
        AppHelper.setResources("com.veltania.CosNamingConsole.Resources");
        try
        {
            org.omg.CORBA.Object obj = Echo.activate(orb);
            String ior = orb.object_to_string(obj);
            // Starts out non-empty so the assertions show that a success clears it.
            StringBuffer sb = new StringBuffer("old");

            assertTrue(IORUtil.getObject(ior, sb)._is_equivalent(obj));
            assertEquals("", sb.toString());
            // Only a non-null reference is expected here, and nothing calls through it.
            assertNotNull(IORUtil.getObject("corbaloc::127.0.0.1:2809/x", sb));
            assertEquals("", sb.toString());

            File file = File.createTempFile("obj", ".ior");
            file.deleteOnExit();
            FileWriter w = new FileWriter(file);
            w.write(ior + "\n");
            w.close();
            assertEquals("echo", Echo.call(IORUtil.getObject(file, sb), "echo", "echo"));
            assertEquals("", sb.toString());

            assertNull(IORUtil.getObject("IOR:xyz", sb));
            assertEquals(AppHelper.getString("InvalidObjectKey"), sb.toString());
            // The message must be the bundle's text for the key, not the bare key.
            assertFalse(sb.toString().equals("InvalidObjectKey"));

            assertTrue(file.delete());
            // Once deleted, the file can't be read, and the message must name its absolute path.
            assertNull(IORUtil.getObject(file, sb));
            assertTrue(sb.toString().contains(file.getAbsolutePath()));
        }
        finally
        {
            orb.destroy();
        }
    }
}
