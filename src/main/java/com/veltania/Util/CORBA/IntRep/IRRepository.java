package com.veltania.Util.CORBA.IntRep;

import org.omg.CORBA.DefinitionKind;
import org.omg.CORBA.Repository;

/**
 * The <code>IRRepository</code> encapsulates a {@link Repository} object.
 */
public class IRRepository extends IRContainer {
    /**
     * The display name supplied by the caller, not one read from the Repository.
     */
    private String name_;

    /**
     * Constructs an <code>IRRepository</code> which encapsulates a
     * {@link Repository}.
     * 
     * @param name Name of the repository.
     * @param impl The implementation class which delivers IR information.
     */
    public IRRepository(String name, Repository impl) {
	// The repository is the root of the hierarchy, so it has no enclosing container.
	super(null, impl);
	name_ = name;
    }


    /**
     * @return Always <code>null</code> because <code>IRRepository</code>
     *         does not belong to any other container.
     * @see org.omg.CORBA.Contained#id
     */
    public String getID() {
	return null;
    }


    /**
     * @return The name of the current repository.
     * @see org.omg.CORBA.Contained#name
     */
    public String getName() {
	return name_;
    }


    /**
     * @return Always {@link org.omg.CORBA.DefinitionKind#dk_Repository}.
     */
    public DefinitionKind getKind() {
	return DefinitionKind.dk_Repository;
    }
}
