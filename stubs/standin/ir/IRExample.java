// Stand-in: an Interface Repository host and its client in one process: a server ORB on 127.0.0.1
// serves a small repository (IRObject_impl); a second ORB reads a constant through the tree's
// _ConstantDefStub, lists the repository through IRRepository and IRTreeNode (constants hidden
// by an IRFilter), prints both and, when a display is there, shows the tree in a window.
package standin.ir;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import org.omg.CORBA.Any;
import org.omg.CORBA.ConstantDef;
import org.omg.CORBA.ConstantDefHelper;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.ORB;
import org.omg.CORBA.RepositoryHelper;
import org.omg.PortableServer.POA;

import com.veltania.Util.CORBA.GUI.IntRep.IRFilter;
import com.veltania.Util.CORBA.GUI.IntRep.IRTreeNode;
import com.veltania.Util.CORBA.IntRep.IRComponent;
import com.veltania.Util.CORBA.IntRep.IRRepository;

import standin.Loopback;

public class IRExample
{
    // The repository the example serves; its constant Bank::NAME is the second result
    public static IRObject_impl[] repository(ORB orb)
    {
        IRObject_impl repository = new IRObject_impl(orb, DefinitionKind.dk_Repository, null, null, null);
        IRObject_impl bank = repository.add(new IRObject_impl(orb, DefinitionKind.dk_Module, "Bank", "IDL:Bank:1.0", null));
        IRObject_impl account = bank.add(new IRObject_impl(orb, DefinitionKind.dk_Interface, "Account", "IDL:Bank/Account:1.0", null));
        Any max = orb.create_any();
        max.insert_long(1000000);
        account.add(new IRObject_impl(orb, DefinitionKind.dk_Constant, "MAX", "IDL:Bank/Account/MAX:1.0", max));
        bank.add(new IRObject_impl(orb, DefinitionKind.dk_Interface, "Teller", "IDL:Bank/Teller:1.0", null));
        Any name = orb.create_any();
        name.insert_string("Veltania Bank");
        IRObject_impl constant = bank.add(new IRObject_impl(orb, DefinitionKind.dk_Constant, "NAME", "IDL:Bank/NAME:1.0", name));
        return new IRObject_impl[] { repository, constant };
    }

    // Hides constants
    public static class NoConstants implements IRFilter
    {
        public boolean accept(IRComponent component)
        {
            return component.getKind() != DefinitionKind.dk_Constant;
        }

        public boolean isLeaf(IRComponent component)
        {
            return !component.isContainer();
        }
    }

    static void print(TreeNode node, String indent)
    {
        System.out.println(indent + node);
        for (int i = 0; i < node.getChildCount(); i++)
            print(node.getChildAt(i), indent + "  ");
    }

    public static void main(String[] args) throws Exception
    {
        ORB server = Loopback.orb(args);
        POA poa = Loopback.rootPOA(server);
        IRObject_impl[] ir = repository(server);
        String repositoryIor = server.object_to_string(ir[0].activate(poa));
        String constantIor = server.object_to_string(poa.servant_to_reference(ir[1]));

        ORB client = Loopback.orb(args);
        ConstantDef constant = ConstantDefHelper.narrow(client.string_to_object(constantIor));
        System.out.println("constant " + constant.name() + ": type kind " + constant.type().kind().value()
                           + ", value \"" + constant.value().extract_string() + "\"");

        IRRepository repository = new IRRepository("IR",
            RepositoryHelper.narrow(client.string_to_object(repositoryIor)));
        print(new IRTreeNode(null, repository, new NoConstants()), "");

        if (!java.awt.GraphicsEnvironment.isHeadless())
        {
            JFrame frame = new JFrame("Interface Repository");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.getContentPane().add(new JScrollPane(new JTree(new DefaultTreeModel(new IRTreeNode(null, repository, new NoConstants())))));
            frame.setSize(300, 300);
            frame.setVisible(true);
        }
        else
        {
            client.destroy();
            server.destroy();
        }
    }
}
