/*
 * Serves a fixed array of bindings to clients through a cursor, next_, which next_one and next_n
 * advance under the object's lock. iterator must run first: it activates the servant and stores
 * the object id that destroy later deactivates.
 */
package com.veltania.CosNaming;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.UserException;
import org.omg.CosNaming.Binding;
import org.omg.CosNaming.BindingHolder;
import org.omg.CosNaming.BindingIterator;
import org.omg.CosNaming.BindingIteratorHelper;
import org.omg.CosNaming.BindingIteratorPOA;
import org.omg.CosNaming.BindingListHolder;
import org.omg.CosNaming.BindingType;
import org.omg.CosNaming.NameComponent;
import org.omg.PortableServer.POA;

/**
 * Internal: a transient iterator over the bindings a list() call did not
 * return.
 **/

final class BindingIterator_impl extends BindingIteratorPOA
{
    private POA poa_;
    private byte[] id_;
    private Binding[] bindings_;
    private int next_;

    BindingIterator_impl(POA poa, Binding[] bindings)
    {
	poa_ = poa;
	bindings_ = bindings;
	next_ = 0;
    }

    BindingIterator iterator()
	throws UserException
    {
	id_ = poa_.activate_object(this);
	return BindingIteratorHelper.narrow(poa_.id_to_reference(id_));
    }

    public POA _default_POA()
    {
	return poa_;
    }

    public synchronized boolean next_one(BindingHolder b)
    {
	if (next_ < bindings_.length) {
	    b.value = bindings_[next_++];
	    return true;
	}
	// Even an exhausted iterator fills the holder, with a binding whose name is empty.
	b.value = new Binding(new NameComponent[0], BindingType.nobject);
	return false;
    }

    public synchronized boolean next_n(int how_many, BindingListHolder bl)
    {
	if (how_many <= 0)
	    throw new BAD_PARAM();
	// With 5 bindings and next_ at 3, asking for 10 gives 2 bindings and true; the next call gives
	// an empty array and false.
	int n = Math.min(how_many, bindings_.length - next_);
	bl.value = new Binding[n];
	System.arraycopy(bindings_, next_, bl.value, 0, n);
	next_ += n;
	return n > 0;
    }

    public void destroy()
    {
	try {
	    poa_.deactivate_object(id_);
	} catch (UserException ex) {
	    // A failed deactivation surfaces as INTERNAL.
	    throw new INTERNAL(ex.toString());
	}
    }
}
