/*
 * Drives BindingModel against an in-process naming service to check that change notices land on
 * the right tree node and that a rename the server refuses leaves both the table and the tree as
 * they were. One TestNaming is shared by both tests: it is created once before them, and its ORB
 * is destroyed after them. setNoUpdates(true) is set for the whole class and reset to false at the
 * end. Each test builds its model, JTree and BindingTreeModel inside a FutureTask that runs on the
 * AWT event thread and then waits on it, so a failed assertion there surfaces through task.get.
 */
package com.veltania.CosNamingConsole;

import static org.junit.Assert.*;

import com.veltania.CosNaming.OBNamingContextPackage.BindingUnion;
import com.veltania.CosNaming.OBNamingContextPackage.ExtendedBinding;
import com.veltania.CosNamingConsole.Util.BindingModel;

import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.util.concurrent.FutureTask;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CosNaming.NamingContext;

public class BindingModelTest
{
    /**
     * Shared by both tests, so whatever one test binds in ns.root stays there; the second test
     * works under ns.root.new_context(), which is never bound in the root.
     */
    private static TestNaming ns;

    @BeforeClass
    public static void start() throws Exception
    {
        ns = new TestNaming();
        // Set once before any BindingModel exists and put back to false in stop, so it does not
        // outlast this class.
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
                // The model's own node is built over ns.root, wrapped as a context binding named
                // Root with time 0.
                BindingModel model = new BindingModel(ns.orb, new BindingInfo(null,
                    new ExtendedBinding(TestNaming.name("Root", ""), union, 0)));
                BindingNode root = model.getNode();
                JTree tree = new JTree();
                BindingTreeModel treeModel = new BindingTreeModel(root);
                // init ties the model to the tree and its tree model; no table model is passed in
                // this test.
                model.init(tree, treeModel, null);
                tree.setModel(treeModel);

                // A was bound before the model was built, so it is the root's first child, and it
                // starts with no children.
                BindingNode nodeA = (BindingNode)root.getChildAt(0);
                assertEquals(0, nodeA.getChildCount());

                // the root's model is told of a change in A, as Paste does
                NamingContext b = a.bind_new_context(TestNaming.name("B", "k"));
                // The notice goes to the root's model and names A as the parent, and the
                // assertions check that B lands under nodeA, not as a second child of the root;
                // the node text joins id and kind with a dot, giving B.k.
                model.context_added(a, b, TestNaming.name("B", "k")[0]);
                assertEquals(1, root.getChildCount());
                assertEquals(1, nodeA.getChildCount());
                assertEquals("B.k", nodeA.getChildAt(0).toString());

                // A is removed while B is selected, and A's own model is told, as Delete does
                tree.setSelectionPath(new TreePath(((BindingNode)nodeA.getChildAt(0)).getPath()));
                // The removal goes through A's own model, reached by nodeA.getModel(), and passes
                // ns.root as the parent and A's single name component.
                nodeA.getModel().context_removed(ns.root, TestNaming.name("A", "")[0]);
                assertEquals(0, root.getChildCount());
                assertSame(root, tree.getSelectionPath().getLastPathComponent());
                return null;
            }
        });
        // invokeLater queues the task on the event thread, and get blocks until it ends,
        // rethrowing any assertion error wrapped in an ExecutionException.
        EventQueue.invokeLater(task);
        task.get();
    }

    @Test(timeout = 20000)
    public void aRenameTheServerRefusesLeavesTheTableAndTheTree() throws Exception
    {
        // the table model makes the error window, a frame
        Assume.assumeFalse("no display", GraphicsEnvironment.isHeadless());
        FutureTask task = new FutureTask(new java.util.concurrent.Callable()
        {
            public Object call() throws Exception
            {
                // The two child names differ only by the trailing 1, so renaming the second child
                // to the first one's name clashes.
                NamingContext top = ns.root.new_context();
                top.bind_new_context(TestNaming.name("NewContext", ""));
                top.bind_new_context(TestNaming.name("NewContext1", ""));
                BindingUnion union = new BindingUnion();
                union.nc(top);
                BindingModel model = new BindingModel(ns.orb, new BindingInfo(null,
                    new ExtendedBinding(TestNaming.name("Top", ""), union, 0)));
                BindingNode root = model.getNode();
                JTree tree = new JTree();
                BindingTreeModel treeModel = new BindingTreeModel(root);
                BindingTableModel tableModel = new BindingTableModel();
                model.init(tree, treeModel, tableModel);
                tree.setModel(treeModel);
                // The table is given the model first and then the context whose bindings it lists,
                // read back here as NewContext in row 0 and NewContext1 in row 1.
                tableModel.setModel(model);
                tableModel.setContext(top);

                // the server refuses NewContext1 -> NewContext with AlreadyBound
                tableModel.setValueAt("NewContext", 1, 0);
                assertEquals("NewContext", tableModel.getValueAt(0, 0));
                assertEquals("NewContext1", tableModel.getValueAt(1, 0));
                assertEquals("NewContext", root.getChildAt(0).toString());
                assertEquals("NewContext1", root.getChildAt(1).toString());

                // a rename the server takes still reaches the tree
                tableModel.setValueAt("Renamed", 1, 0);
                assertEquals("Renamed", tableModel.getValueAt(1, 0));
                assertEquals("Renamed", root.getChildAt(1).toString());
                return null;
            }
        });
        EventQueue.invokeLater(task);
        task.get();
    }
}
