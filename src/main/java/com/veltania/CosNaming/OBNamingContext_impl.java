/*
 * Servant of one naming context. It keeps its bindings in a table keyed by name component and
 * resolves compound names by handing the rest of the name to the context bound under the first
 * component. Each change is recorded in the optional database before the table is changed. Each
 * write holds writeLock_ and then the object's monitor, and listeners are notified only after both
 * are released. Contexts made by new_context share the POAs, database, context table and limits of
 * the one that made them.
 */
package com.veltania.CosNaming;

import com.veltania.CosNaming.OBNamingContextPackage.BindingUnion;
import com.veltania.CosNaming.OBNamingContextPackage.ExtendedBinding;
import com.veltania.OB.Logger;
import com.veltania.OB.ObjectIdHasher;
import com.veltania.OBCORBA.ORB_impl;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.omg.CORBA.IMP_LIMIT;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.SetOverrideType;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UserException;
import org.omg.CosNaming.Binding;
import org.omg.CosNaming.BindingIteratorHolder;
import org.omg.CosNaming.BindingListHolder;
import org.omg.CosNaming.BindingType;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextPackage.AlreadyBound;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.InvalidName;
import org.omg.CosNaming.NamingContextPackage.NotEmpty;
import org.omg.CosNaming.NamingContextPackage.NotFound;
import org.omg.CosNaming.NamingContextPackage.NotFoundReason;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * Internal: the servant of a naming context. Contexts reach each other
 * only through their references; the database, when there is one, is
 * told of every change.
 **/

final class OBNamingContext_impl extends OBNamingContextPOA
{
    private POA rootPOA_;
    private POA contextPOA_;
    private POA poa_;
    private ORB orb_;
    private NamingDatabase store_;
    /**
     * Shared table of every live context's reference, keyed by object id; each context adds itself
     * when built and removes itself on destroy.
     */
    private Hashtable ncs_;
    private byte[] id_;
    private Policy[] timeoutPolicy_;
    private boolean noUpdates_;
    /**
     * Limit on the number of bindings in this one context, checked only when a new key is added.
     */
    private int maxBindings_;
    private int traceLevel_;
    private Logger logger_;

    //
    // Writers take this lock before the monitor of the context: the
    // compactor holds the database while it lists the contexts.
    //
    private Object writeLock_;

    //
    // The bindings, by name component
    //
    private Hashtable bindings_ = new Hashtable();

    //
    // The registered listeners
    //
    private Vector listeners_ = new Vector();

    private OBNamingContext self_;

    OBNamingContext_impl(POA rootPOA, POA contextPOA, ORB orb,
			 NamingDatabase store, Hashtable ncs, byte[] id,
			 Policy[] timeoutPolicy, boolean noUpdates,
			 int maxBindings, int traceLevel)
    {
	rootPOA_ = rootPOA;
	contextPOA_ = contextPOA;
	orb_ = orb;
	store_ = store;
	ncs_ = ncs;
	id_ = id;
	timeoutPolicy_ = timeoutPolicy;
	noUpdates_ = noUpdates;
	maxBindings_ = maxBindings;
	traceLevel_ = traceLevel;
	logger_ = ((ORB_impl)orb).logger();
	// Without a database, a private object serves as the lock, so writers still exclude one
	// another.
	writeLock_ = (store != null ? store : new Object());

	// Only the context whose id reads NameService lives in the root-context POA; every other
	// context goes to the shared context POA.
	poa_ = (new String(id).equals("NameService") ? rootPOA : contextPOA);
	try {
	    // The POA's user exceptions, such as an id that is already active, are rethrown as
	    // INTERNAL.
	    poa_.activate_object_with_id(id, this);
	} catch (UserException ex) {
	    throw new INTERNAL(ex.toString());
	}
	self_ = _this();
	ncs_.put(new ObjectIdHasher(id), self_);
	// The database records the new context with its creation time in seconds.
	if (store_ != null)
	    store_.create(id, _OB_now());
	_OB_trace("created context " + new String(id));
    }

    public POA _default_POA()
    {
	return poa_;
    }

    private static int _OB_now()
    {
	return (int)(System.currentTimeMillis() / 1000);
    }

    private static String _OB_key(NameComponent nc)
    {
	// The NUL between id and kind keeps apart pairs that would otherwise join to the same text: id
	// ab with kind c gives ab, NUL, c, while id a with kind bc gives a, NUL, bc.
	return nc.id + '\0' + nc.kind;
    }

    private void _OB_trace(String msg)
    {
	if (traceLevel_ > 0)
	    logger_.trace("CosNaming", msg);
    }

    private static NameComponent[] _OB_rest(NameComponent[] n)
    {
	NameComponent[] rest = new NameComponent[n.length - 1];
	System.arraycopy(n, 1, rest, 0, rest.length);
	return rest;
    }

    //
    // The context a compound name continues in: its first component
    // must be bound to a context here.
    //
    private NamingContext _OB_first(NameComponent[] n)
	throws NotFound, InvalidName
    {
	if (n.length == 0)
	    throw new InvalidName();
	ExtendedBinding b;
	// Only the lookup is done under the monitor; the call on the returned context happens outside
	// it, so a compound operation never holds this context's lock while the next context runs.
	synchronized (this) {
	    b = (ExtendedBinding)bindings_.get(_OB_key(n[0]));
	}
	if (b == null)
	    throw new NotFound(NotFoundReason.missing_node, n);
	if (b.bound_obj.discriminator() != BindingType.ncontext)
	    throw new NotFound(NotFoundReason.not_context, n);
	return b.bound_obj.nc();
    }

    //
    // Adds the binding of a one-component name with the given time.
    //
    void _OB_bindWithTimestamp(NameComponent[] n, BindingUnion bu, int ts)
	throws NotFound, CannotProceed, InvalidName, AlreadyBound
    {
	// This check also covers the empty name, so bind with zero components ends here with
	// InvalidName.
	if (n.length != 1)
	    throw new InvalidName();
	synchronized (writeLock_) {
	    synchronized (this) {
		String key = _OB_key(n[0]);
		if (bindings_.containsKey(key))
		    throw new AlreadyBound();
		// Example: with maxBindings_ at 2 and two bindings present, binding a third name fails
		// with IMP_LIMIT.
		if (bindings_.size() >= maxBindings_)
		    throw new IMP_LIMIT("more than " + maxBindings_
					+ " bindings");
		// The database is written before the table, so if it throws, the table is left as it was.
		if (store_ != null)
		    store_.bind(id_, n, bu, ts, false);
		bindings_.put(key, new ExtendedBinding(n, bu, ts));
	    }
	}
	_OB_trace("bound " + n[0].id + "." + n[0].kind);
	_OB_notify(bu, null, n[0], n[0]);
    }

    //
    // Binds a one-component name, replacing a binding of the same type.
    //
    void _OB_rebindWithTimestamp(NameComponent[] n, BindingUnion bu, int ts)
	throws NotFound, InvalidName
    {
	if (n.length != 1)
	    throw new InvalidName();
	ExtendedBinding old;
	synchronized (writeLock_) {
	    synchronized (this) {
		String key = _OB_key(n[0]);
		old = (ExtendedBinding)bindings_.get(key);
		// Rebinding may not change a binding's type: replacing a context with an object reports
		// not_object, and replacing an object with a context reports not_context.
		if (old != null
		    && old.bound_obj.discriminator() != bu.discriminator())
		    throw new NotFound(bu.discriminator() == BindingType.nobject
				       ? NotFoundReason.not_object
				       : NotFoundReason.not_context, n);
		// The limit applies only when the key is new; replacing an existing binding keeps the
		// count the same.
		if (old == null && bindings_.size() >= maxBindings_)
		    throw new IMP_LIMIT("more than " + maxBindings_
					+ " bindings");
		if (store_ != null)
		    store_.bind(id_, n, bu, ts, true);
		bindings_.put(key, new ExtendedBinding(n, bu, ts));
	    }
	}
	_OB_trace("rebound " + n[0].id + "." + n[0].kind);
	// With no previous binding, listeners hear of an addition; otherwise they hear of a change
	// whose old and new names are the same.
	_OB_notify(bu, old == null ? null : n[0], n[0], n[0]);
    }

    //
    // Tells the listeners of a change: an added binding (oldName null),
    // a changed one, or a removed one (newName null).
    //
    private void _OB_notify(BindingUnion bu, NameComponent oldName,
			    NameComponent name, NameComponent newName)
    {
	// Iterates over a copy, so dropping a listener inside the loop does not disturb the iteration.
	Object[] ls = listeners_.toArray();
	boolean context = (bu.discriminator() == BindingType.ncontext);
	for (int i = 0; i < ls.length; i++) {
	    BindingListener l = (BindingListener)ls[i];
	    try {
		if (newName == null) {
		    if (context)
			l.context_removed(self_, name);
		    else
			l.object_removed(self_, name);
		} else if (oldName == null) {
		    if (context)
			l.context_added(self_, bu.nc(), name);
		    else
			l.object_added(self_, bu.obj(), name);
		} else {
		    if (context)
			l.context_changed(self_, bu.nc(), oldName, newName);
		    else
			l.object_changed(self_, bu.obj(), oldName, newName);
		}
	    } catch (SystemException ex) {
		// A listener whose callback fails with a system exception is removed, and the remaining
		// listeners are still called.
		_OB_trace("dropped listener: " + ex);
		listeners_.removeElement(l);
	    }
	}
    }

    public void bind(NameComponent[] n, org.omg.CORBA.Object obj)
	throws NotFound, CannotProceed, InvalidName, AlreadyBound
    {
	// A compound name goes to the context bound under its first component, which applies the rest
	// of the name itself; this repeats once per component, one context at a time.
	if (n.length > 1) {
	    _OB_first(n).bind(_OB_rest(n), obj);
	    return;
	}
	BindingUnion bu = new BindingUnion();
	bu.obj(obj);
	_OB_bindWithTimestamp(n, bu, _OB_now());
    }

    public void bind_context(NameComponent[] n, NamingContext nc)
	throws NotFound, CannotProceed, InvalidName, AlreadyBound
    {
	if (n.length > 1) {
	    _OB_first(n).bind_context(_OB_rest(n), nc);
	    return;
	}
	BindingUnion bu = new BindingUnion();
	bu.nc(nc);
	_OB_bindWithTimestamp(n, bu, _OB_now());
    }

    public void rebind(NameComponent[] n, org.omg.CORBA.Object obj)
	throws NotFound, CannotProceed, InvalidName
    {
	if (n.length > 1) {
	    _OB_first(n).rebind(_OB_rest(n), obj);
	    return;
	}
	BindingUnion bu = new BindingUnion();
	bu.obj(obj);
	_OB_rebindWithTimestamp(n, bu, _OB_now());
    }

    public void rebind_context(NameComponent[] n, NamingContext nc)
	throws NotFound, CannotProceed, InvalidName
    {
	if (n.length > 1) {
	    _OB_first(n).rebind_context(_OB_rest(n), nc);
	    return;
	}
	BindingUnion bu = new BindingUnion();
	bu.nc(nc);
	_OB_rebindWithTimestamp(n, bu, _OB_now());
    }

    public org.omg.CORBA.Object resolve(NameComponent[] n)
	throws NotFound, CannotProceed, InvalidName
    {
	if (n.length > 1)
	    return _OB_first(n).resolve(_OB_rest(n));
	if (n.length == 0)
	    throw new InvalidName();
	ExtendedBinding b;
	synchronized (this) {
	    b = (ExtendedBinding)bindings_.get(_OB_key(n[0]));
	}
	if (b == null)
	    throw new NotFound(NotFoundReason.missing_node, n);
	if (b.bound_obj.discriminator() == BindingType.ncontext)
	    return b.bound_obj.nc();
	return b.bound_obj.obj();
    }

    public void unbind(NameComponent[] n)
	throws NotFound, CannotProceed, InvalidName
    {
	if (n.length > 1) {
	    _OB_first(n).unbind(_OB_rest(n));
	    return;
	}
	if (n.length == 0)
	    throw new InvalidName();
	ExtendedBinding b;
	synchronized (writeLock_) {
	    synchronized (this) {
		String key = _OB_key(n[0]);
		b = (ExtendedBinding)bindings_.get(key);
		if (b == null)
		    throw new NotFound(NotFoundReason.missing_node, n);
		// The database entry goes first; the table entry is removed only if that succeeds.
		if (store_ != null)
		    store_.unbind(id_, n);
		bindings_.remove(key);
	    }
	}
	_OB_trace("unbound " + n[0].id + "." + n[0].kind);
	_OB_notify(b.bound_obj, null, n[0], null);
    }

    public NamingContext new_context()
    {
	// A random UUID in text form becomes the new object id, so it never equals NameService and the
	// context lands in the shared context POA.
	byte[] id = java.util.UUID.randomUUID().toString().getBytes();
	OBNamingContext_impl nc =
	    new OBNamingContext_impl(rootPOA_, contextPOA_, orb_, store_, ncs_,
				     id, timeoutPolicy_, noUpdates_,
				     maxBindings_, traceLevel_);
	return nc.self_;
    }

    public NamingContext bind_new_context(NameComponent[] n)
	throws NotFound, AlreadyBound, CannotProceed, InvalidName
    {
	if (n.length > 1)
	    return _OB_first(n).bind_new_context(_OB_rest(n));
	if (n.length == 0)
	    throw new InvalidName();
	// The new context is created and activated before binding; if binding fails for any reason, it
	// is destroyed again and the exception is rethrown.
	NamingContext nc = new_context();
	try {
	    bind_context(n, nc);
	} catch (UserException ex) {
	    _OB_destroyNew(nc);
	    throw ex;
	} catch (SystemException ex) {
	    _OB_destroyNew(nc);
	    throw ex;
	}
	return nc;
    }

    private static void _OB_destroyNew(NamingContext nc)
    {
	try {
	    nc.destroy();
	} catch (NotEmpty ex) {
	    // a new context is empty
	}
    }

    public void destroy()
	throws NotEmpty
    {
	// Only an empty context can be destroyed. The database and the shared table drop it under the
	// locks, and POA deactivation follows after they are released.
	synchronized (writeLock_) {
	    synchronized (this) {
		if (!bindings_.isEmpty())
		    throw new NotEmpty();
		if (store_ != null)
		    store_.destroy(id_);
		ncs_.remove(new ObjectIdHasher(id_));
	    }
	}
	try {
	    poa_.deactivate_object(id_);
	} catch (UserException ex) {
	    throw new INTERNAL(ex.toString());
	}
	_OB_trace("destroyed context " + new String(id_));
    }

    public void list(int how_many, BindingListHolder bl,
		     BindingIteratorHolder bi)
    {
	Binding[] all;
	synchronized (this) {
	    // Copies each name and type under the monitor, so the rest of the method works on a
	    // snapshot; the order is whatever the hash table enumerates.
	    all = new Binding[bindings_.size()];
	    Enumeration e = bindings_.elements();
	    for (int i = 0; i < all.length; i++) {
		ExtendedBinding b = (ExtendedBinding)e.nextElement();
		all[i] = new Binding(b.binding_name,
				     b.bound_obj.discriminator());
	    }
	}
	// Example: with 5 bindings and how_many 2, two bindings come back directly and an iterator
	// holds the other 3; with how_many 10, all 5 come back and bi is null.
	int n = Math.min(how_many, all.length);
	bl.value = new Binding[n];
	System.arraycopy(all, 0, bl.value, 0, n);
	bi.value = null;
	if (n < all.length) {
	    Binding[] rest = new Binding[all.length - n];
	    System.arraycopy(all, n, rest, 0, rest.length);
	    try {
		POA root = POAHelper.narrow(
		    orb_.resolve_initial_references("RootPOA"));
		bi.value = new BindingIterator_impl(root, rest).iterator();
	    } catch (UserException ex) {
		throw new INTERNAL(ex.toString());
	    }
	}
    }

    public ExtendedBinding[] list_extended()
    {
	synchronized (this) {
	    // Each entry is a new struct, but its name and union are the same objects the table holds.
	    ExtendedBinding[] list = new ExtendedBinding[bindings_.size()];
	    Enumeration e = bindings_.elements();
	    for (int i = 0; i < list.length; i++) {
		ExtendedBinding b = (ExtendedBinding)e.nextElement();
		list[i] = new ExtendedBinding(b.binding_name, b.bound_obj,
					      b.timestamp);
	    }
	    return list;
	}
    }

    public void rename(NameComponent[] oldName, NameComponent[] newName)
	throws NotFound, CannotProceed, InvalidName, AlreadyBound
    {
	// Both names need the same nonzero length, and every component but the last must match, so
	// only the final component changes and the binding stays in the same context.
	if (oldName.length == 0 || oldName.length != newName.length)
	    throw new InvalidName();
	if (oldName.length > 1) {
	    for (int i = 0; i < oldName.length - 1; i++)
		if (!_OB_key(oldName[i]).equals(_OB_key(newName[i])))
		    throw new InvalidName();
	    // The forward needs the extended interface, since rename is not a standard naming
	    // operation.
	    OBNamingContextHelper.narrow(_OB_first(oldName))
		.rename(_OB_rest(oldName), _OB_rest(newName));
	    return;
	}
	ExtendedBinding b;
	int ts = _OB_now();
	synchronized (writeLock_) {
	    synchronized (this) {
		String oldKey = _OB_key(oldName[0]);
		String newKey = _OB_key(newName[0]);
		b = (ExtendedBinding)bindings_.get(oldKey);
		if (b == null)
		    throw new NotFound(NotFoundReason.missing_node, oldName);
		// Renaming a name to itself fails here, since the new key is the old one and is still
		// present.
		if (bindings_.containsKey(newKey))
		    throw new AlreadyBound();
		// The database sees an unbind, then a plain bind with a fresh timestamp; the table changes
		// only after both succeed.
		if (store_ != null) {
		    store_.unbind(id_, oldName);
		    store_.bind(id_, newName, b.bound_obj, ts, false);
		}
		bindings_.remove(oldKey);
		bindings_.put(newKey, new ExtendedBinding(newName, b.bound_obj,
							  ts));
	    }
	}
	_OB_trace("renamed " + oldName[0].id + "." + oldName[0].kind);
	_OB_notify(b.bound_obj, oldName[0], oldName[0], newName[0]);
    }

    public boolean callbacks_active()
    {
	return !noUpdates_;
    }

    public void add_listener(BindingListener l)
    {
	// With callbacks off, or with no listener, the call does nothing and reports no error.
	if (noUpdates_ || l == null)
	    return;
	// The stored reference carries the callback timeout policy, so callbacks to it are made under
	// that override; adding the same listener twice stores it twice.
	listeners_.addElement(BindingListenerHelper.unchecked_narrow(
	    l._set_policy_override(timeoutPolicy_,
				   SetOverrideType.ADD_OVERRIDE)));
    }

    public void remove_listener(BindingListener l)
    {
	// Every stored entry equivalent to the given reference is removed, so duplicates are removed
	// together.
	Object[] ls = listeners_.toArray();
	for (int i = 0; i < ls.length; i++)
	    if (((BindingListener)ls[i])._is_equivalent(l))
		listeners_.removeElement(ls[i]);
    }
}
