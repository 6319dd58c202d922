package com.veltania.Util.CORBA.IntRep;

import org.omg.CORBA.Contained;
import org.omg.CORBA.Container;
import org.omg.CORBA.ContainerHelper;
import org.omg.CORBA.DefinitionKind;

/**
 * The <code>IRContainer</code> encapsulates a {@link Container} object of an
 * Interface Repository: a component holding other components.
 */
public class IRContainer extends IRComponent {
    private Container impl_;

    public IRContainer(IRContainer parent, Container impl) {
	super(parent, impl);
	impl_ = impl;
    }


    public boolean isContainer() {
	return true;
    }


    /**
     * @return The contents of the container (inherited ones left out), each
     *         wrapped as an <code>IRContainer</code> when its kind holds other
     *         definitions.
     */
    public IRComponent[] getContents() {
	Contained[] contents = impl_.contents(DefinitionKind.dk_all, true);
	IRComponent[] result = new IRComponent[contents.length];
	for (int ii = 0; ii < contents.length; ii++) {
	    switch (contents[ii].def_kind().value()) {
	    case DefinitionKind._dk_Module:
	    case DefinitionKind._dk_Interface:
	    case DefinitionKind._dk_AbstractInterface:
	    case DefinitionKind._dk_LocalInterface:
	    case DefinitionKind._dk_Value:
	    case DefinitionKind._dk_Struct:
	    case DefinitionKind._dk_Union:
	    case DefinitionKind._dk_Exception:
		result[ii] = new IRContainer(this, ContainerHelper.unchecked_narrow(contents[ii]));
		break;
	    default:
		result[ii] = new IRComponent(this, contents[ii]);
	    }
	}
	return result;
    }
}
