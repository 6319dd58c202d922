/*
 * Serves an example interface repository from one ORB and reads it from a second ORB, so every
 * access goes through remote references. A constant definition is narrowed to a stub and its type
 * and value are read back. The repository is then wrapped in IRRepository and browsed through
 * IRTreeNode under two filters: the example's NoConstants filter, and an inline one that accepts
 * everything and marks nothing as a leaf.
 */
package com.veltania.Util.CORBA.GUI.IntRep;

import static org.junit.Assert.*;

import org.junit.Test;
import org.omg.CORBA.ConstantDef;
import org.omg.CORBA.ConstantDefHelper;
import org.omg.CORBA.ORB;
import org.omg.CORBA.RepositoryHelper;
import org.omg.CORBA.TCKind;
import org.omg.PortableServer.POA;

import com.veltania.Util.CORBA.IntRep.IRComponent;
import com.veltania.Util.CORBA.IntRep.IRRepository;

import standin.Loopback;
import standin.ir.IRExample;
import standin.ir.IRObject_impl;

// A repository read through _ConstantDefStub, IRRepository and IRTreeNode
public class IRTreeNodeTest
{
    @Test(timeout = 20000)
    public void treeListsTheRepositoryAndAStubReadsAConstant() throws Exception
    {
        ORB server = Loopback.orb(new String[0]);
        ORB client = Loopback.orb(new String[0]);
        try
        {
            POA poa = Loopback.rootPOA(server);
            IRObject_impl[] ir = IRExample.repository(server);
            // ir[0] is the repository and ir[1] a constant in it. Both references are stringified
            // by the server and parsed by the client, so the client holds remote references, not
            // the servants.
            org.omg.CORBA.Object repository = client.string_to_object(server.object_to_string(ir[0].activate(poa)));
            ConstantDef constant = ConstantDefHelper.narrow(client.string_to_object(
                server.object_to_string(poa.servant_to_reference(ir[1]))));
            // The narrowed reference must be the generated stub class, so type() and value() below
            // are remote calls.
            assertTrue(constant instanceof org.omg.CORBA._ConstantDefStub);
            assertEquals(TCKind.tk_string, constant.type().kind());
            assertEquals("Veltania Bank", constant.value().extract_string());

            IRTreeNode root = new IRTreeNode(null, new IRRepository("IR", RepositoryHelper.narrow(repository)),
                                             new IRExample.NoConstants());
            // Under NoConstants, Bank shows two children and the second is the Teller interface.
            // getIndex must agree with getChildAt for that child.
            IRTreeNode bank = (IRTreeNode) root.getChildAt(0);
            assertEquals("Bank", bank.toString());
            assertEquals(2, bank.getChildCount());
            assertEquals("IDL:Bank/Teller:1.0", ((IRTreeNode) bank.getChildAt(1)).getComponent().getID());
            assertEquals(1, bank.getIndex(bank.getChildAt(1)));

            // a filter that shows the constants and calls nothing a leaf
            IRTreeNode all = new IRTreeNode(null, new IRRepository("IR", RepositoryHelper.narrow(repository)),
                new IRFilter() {
                    public boolean accept(IRComponent c) { return true; }
                    public boolean isLeaf(IRComponent c) { return false; }
                });
            // Under the accept-all filter, Bank's third child, at index 2, is NAME. Since this
            // filter calls nothing a leaf, the node is a branch, yet it has no children.
            IRTreeNode name = (IRTreeNode) all.getChildAt(0).getChildAt(2);
            assertEquals("NAME", name.toString());
            assertEquals(0, name.getChildCount());
        }
        finally
        {
            client.destroy();
            server.destroy();
        }
    }
}
