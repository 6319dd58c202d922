package com.veltania.Util.CORBA.IntRep;

import org.omg.CORBA.Contained;
import org.omg.CORBA.ContainedHelper;
import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.IRObject;

/**
 * The <code>IRComponent</code> encapsulates an {@link IRObject} of an
 * Interface Repository, with the container it was found in.
 */
public class IRComponent {
    private IRContainer parent_;
    private IRObject impl_;

    /**
     * @param parent The container this component was found in, or
     *               <code>null</code>.
     * @param impl The IR object delivering the information.
     */
    public IRComponent(IRContainer parent, IRObject impl) {
	parent_ = parent;
	impl_ = impl;
    }


    public IRContainer getParent() {
	return parent_;
    }


    /**
     * @return <code>false</code>: a plain component holds no other components.
     */
    public boolean isContainer() {
	return false;
    }


    /**
     * @return The components inside this one; none for a plain component.
     */
    public IRComponent[] getContents() {
	return new IRComponent[0];
    }


    /**
     * @see org.omg.CORBA.Contained#id
     */
    public String getID() {
	return contained().id();
    }


    /**
     * @see org.omg.CORBA.Contained#name
     */
    public String getName() {
	return contained().name();
    }


    /**
     * @see org.omg.CORBA.IRObject#def_kind
     */
    public DefinitionKind getKind() {
	return impl_.def_kind();
    }


    private Contained contained() {
	return ContainedHelper.unchecked_narrow(impl_);
    }
}
