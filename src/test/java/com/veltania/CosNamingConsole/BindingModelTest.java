package com.veltania.CosNamingConsole;

import static org.junit.Assert.*;

import com.veltania.CosNaming.OBNamingContextPackage.BindingUnion;
import com.veltania.CosNaming.OBNamingContextPackage.ExtendedBinding;
import com.veltania.CosNamingConsole.Util.BindingModel;

import java.awt.EventQueue;
import java.util.concurrent.FutureTask;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CosNaming.NamingContext;

public class BindingModelTest
{
    private static TestNaming ns;

    @BeforeClass
    public static void start() throws Exception
    {
        ns = new TestNaming();
        BindingModel.setNoUpdates(true);
    }

    @AfterClass
    public static void stop()
    {
        BindingModel.setNoUpdates(false);
        ns.orb.destroy();
    }

    @Test(timeout = 20000)
    public void aNoticeIsAppliedToTheNodeOfItsParentContext() throws Exception
    {
        // the tree is used on the event thread, as in the console
        FutureTask task = new FutureTask(new java.util.concurrent.Callable()
        {
            public Object call() throws Exception
            {
                NamingContext a = ns.root.bind_new_context(TestNaming.name("A", ""));
                BindingUnion union = new BindingUnion();
                union.nc(ns.root);
                BindingModel model = new BindingModel(ns.orb, new BindingInfo(null,
                    new ExtendedBinding(TestNaming.name("Root", ""), union, 0)));
                BindingNode root = model.getNode();
                JTree tree = new JTree();
                BindingTreeModel treeModel = new BindingTreeModel(root);
                model.init(tree, treeModel, null);
                tree.setModel(treeModel);

                BindingNode nodeA = (BindingNode)root.getChildAt(0);
                assertEquals(0, nodeA.getChildCount());

                // the root's model is told of a change in A, as Paste does
                NamingContext b = a.bind_new_context(TestNaming.name("B", "k"));
                model.context_added(a, b, TestNaming.name("B", "k")[0]);
                assertEquals(1, root.getChildCount());
                assertEquals(1, nodeA.getChildCount());
                assertEquals("B.k", nodeA.getChildAt(0).toString());

                // A is removed while B is selected, and A's own model is told, as Delete does
                tree.setSelectionPath(new TreePath(((BindingNode)nodeA.getChildAt(0)).getPath()));
                nodeA.getModel().context_removed(ns.root, TestNaming.name("A", "")[0]);
                assertEquals(0, root.getChildCount());
                assertSame(root, tree.getSelectionPath().getLastPathComponent());
                return null;
            }
        });
        EventQueue.invokeLater(task);
        task.get();
    }
}
