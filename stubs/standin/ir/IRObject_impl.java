// Stand-in: an Interface Repository (the served JacORB repository only loads classes made by its own
// IDL compiler). One dynamic servant per definition -- the Repository, a module, an interface or a
// constant -- answers the IR operations the tree calls: def_kind, name, id, contents, and a
// constant's type and value.
package standin.ir;

import java.util.ArrayList;
import java.util.List;

import org.omg.CORBA.ARG_IN;
import org.omg.CORBA.Any;
import org.omg.CORBA.ContainedHelper;
import org.omg.CORBA.ContainedSeqHelper;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.DefinitionKindHelper;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ServerRequest;
import org.omg.CORBA.TCKind;
import org.omg.PortableServer.DynamicImplementation;
import org.omg.PortableServer.POA;

public class IRObject_impl extends DynamicImplementation
{
    private final ORB orb_;
    private final DefinitionKind kind_;
    private final String name_;
    private final String id_;
    private final Any value_;
    private final String[] interfaces_;
    private final List<IRObject_impl> contents_ = new ArrayList<>();
    private org.omg.CORBA.Object ref_;

    // kind is dk_Repository, dk_Module, dk_Interface or dk_Constant; value only for a constant
    public IRObject_impl(ORB orb, DefinitionKind kind, String name, String id, Any value)
    {
        orb_ = orb;
        kind_ = kind;
        name_ = name;
        id_ = id;
        value_ = value;
        String[] names;
        switch (kind.value())
        {
        case DefinitionKind._dk_Repository:
            names = new String[] { "Repository", "Container" };
            break;
        case DefinitionKind._dk_Module:
            names = new String[] { "ModuleDef", "Container", "Contained" };
            break;
        case DefinitionKind._dk_Interface:
            names = new String[] { "InterfaceDef", "Container", "Contained", "IDLType" };
            break;
        default:
            names = new String[] { "ConstantDef", "Contained" };
        }
        interfaces_ = new String[names.length + 1];
        for (int i = 0; i < names.length; i++)
            interfaces_[i] = "IDL:omg.org/CORBA/" + names[i] + ":1.0";
        interfaces_[names.length] = "IDL:omg.org/CORBA/IRObject:1.0";
    }

    public IRObject_impl add(IRObject_impl definition)
    {
        contents_.add(definition);
        return definition;
    }

    // Activates this definition and those inside it; returns its reference
    public org.omg.CORBA.Object activate(POA poa) throws org.omg.CORBA.UserException
    {
        ref_ = poa.servant_to_reference(this);
        for (IRObject_impl d : contents_)
            d.activate(poa);
        return ref_;
    }

    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
        return interfaces_;
    }

    /**
     * Handles only contents, def_kind, name, id, type and value, and any other operation raises
     * NO_IMPLEMENT. A standard Interface Repository also implements operations such as lookup,
     * lookup_id and describe_contents, and gives an interface definition a type through IDLType,
     * which this servant lists but does not answer.
     */
    public void invoke(ServerRequest request)
    {
        Any result = orb_.create_any();
        String op = request.operation();
        if (op.equals("contents") && kind_ != DefinitionKind.dk_Constant)
        {
            // exclude_inherited is unmarshalled but ignored here, whereas the standard contents
            // leaves out inherited definitions when it is true.
            NVList args = orb_.create_list(2);
            Any limit = args.add_value("limit_type", orb_.create_any(), ARG_IN.value).value();
            limit.type(DefinitionKindHelper.type());
            args.add_value("exclude_inherited", orb_.create_any(), ARG_IN.value).value()
                .type(orb_.get_primitive_tc(TCKind.tk_boolean));
            request.arguments(args);
            DefinitionKind k = DefinitionKindHelper.extract(limit);
            List<org.omg.CORBA.Contained> found = new ArrayList<>();
            for (IRObject_impl d : contents_)
                if (k == DefinitionKind.dk_all || k == d.kind_)
                    found.add(ContainedHelper.unchecked_narrow(d.ref_));
            ContainedSeqHelper.insert(result, found.toArray(new org.omg.CORBA.Contained[0]));
        }
        else if (op.equals("_get_def_kind"))
            DefinitionKindHelper.insert(result, kind_);
        else if (op.equals("_get_name") && id_ != null)
            result.insert_string(name_);
        else if (op.equals("_get_id") && id_ != null)
            result.insert_string(id_);
        else if (op.equals("_get_type") && value_ != null)
            result.insert_TypeCode(value_.type());
        else if (op.equals("_get_value") && value_ != null)
            result.insert_any(value_);
        else
            throw new org.omg.CORBA.NO_IMPLEMENT(op);
        request.set_result(result);
    }
}
