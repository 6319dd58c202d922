/*
 * Client-side stub that sends six binding-change notifications to a BindingListener object. Each
 * operation runs a retry loop. When the target is not colocated, the loop marshals the arguments
 * into a request, invokes it and releases the reply. When the target is colocated, it gets the
 * servant through _servant_preinvoke, calls it directly through BindingListenerOperations and then
 * calls _servant_postinvoke. A RemarshalException or a null ServantObject sends the loop back to
 * the top, and any user exception becomes UNKNOWN. _ob_opsClass is set once at class
 * initialization and is passed to _servant_preinvoke on the local path.
 */
package com.veltania.CosNaming;

public class _BindingListenerStub
	extends org.omg.CORBA.portable.ObjectImpl
	implements BindingListener
{
	/**
	 * Repository id of the interface this stub represents, returned by _ids().
	 */
	private static final String[] _ob_ids_ =
	{
		"IDL:ooc.com/CosNaming/BindingListener:1.0",
	};

	public String[] _ids() { return _ob_ids_; }

	/**
	 * This runs during class initialization before bindingListenerOperationsClass has been
	 * assigned, so that field is still null and loadClass sets both fields to the same Class.
	 */
	public static final java.lang.Class _ob_opsClass =
					(_BindingListenerStub.bindingListenerOperationsClass != null ?
			 		 _BindingListenerStub.bindingListenerOperationsClass : 
			 		 (bindingListenerOperationsClass = loadClass("com.veltania.CosNaming.BindingListenerOperations")));
	/**
	 * This field has no initializer of its own, so the value stored by the initializer above is
	 * not reset afterwards.
	 */
	static java.lang.Class bindingListenerOperationsClass;


	// Implementation of operations defined in IDL interface
	public void context_added(org.omg.CosNaming.NamingContext parent, org.omg.CosNaming.NamingContext added, org.omg.CosNaming.NameComponent name)
	{
		// The loop exists only to retry: each pass ends in break, throws, or uses continue to
		// start over.
		while (true) {
			// Remote path, taken when the target is not colocated with this ORB.
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream in 	= null;
				org.omg.CORBA.portable.OutputStream out 	= null;

				try {
					// The false argument means no response is expected, so the notification is
					// sent one-way.
					out = _request("context_added", false);
					// Arguments must be written in the IDL parameter order, because the receiving
					// side reads them back in that order.
					org.omg.CosNaming.NamingContextHelper.write(out, parent);
					org.omg.CosNaming.NamingContextHelper.write(out, added);
					org.omg.CosNaming.NameComponentHelper.write(out, name);
					in = _invoke(out);
				} catch(org.omg.CORBA.portable.RemarshalException e) {
					// A RemarshalException asks for the request to be rebuilt, so continue starts
					// a fresh request; the finally block still runs first.
					continue;
				} catch(org.omg.CORBA.portable.ApplicationException e) {
					// This operation declares no user exceptions, so any reported one is rethrown
					// as UNKNOWN carrying its repository id; the reply stream is kept so the
					// finally block can release it.
					String id = e.getId();
					in = e.getInputStream();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + id);
				} finally {
					// This runs on every exit from the try, including continue and throw; in stays
					// null when no reply stream was obtained.
					_releaseReply(in);
				}
			} else {
				// Colocated path: the ORB is given the operations class as the type the returned
				// servant must implement.
				org.omg.CORBA.portable.ServantObject _so =
					_servant_preinvoke("context_added", _ob_opsClass);

				// A null result means a direct call cannot be made now, so the loop starts over
				// and checks _is_local again.
				if(_so == null) {
					// Locality Optimization no longer possible -> try again remotely.
					continue;
				}

				BindingListenerOperations _self = (BindingListenerOperations) _so.servant;

				try {
					// A plain Java call on the servant, with no marshalling.
					_self.context_added(parent, added, name);
				} finally {
					// This must pair with each non-null _servant_preinvoke, even when the servant
					// throws.
					_servant_postinvoke(_so);
				}
			}
			// Reached only after a completed remote send or local call.
			break;
		}
	}

	public void context_removed(org.omg.CosNaming.NamingContext parent, org.omg.CosNaming.NameComponent name)
	{
		// Same remote/local retry pattern as context_added, with no added context argument.
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream in 	= null;
				org.omg.CORBA.portable.OutputStream out 	= null;

				try {
					out = _request("context_removed", false);
					org.omg.CosNaming.NamingContextHelper.write(out, parent);
					org.omg.CosNaming.NameComponentHelper.write(out, name);
					in = _invoke(out);
				} catch(org.omg.CORBA.portable.RemarshalException e) {
					continue;
				} catch(org.omg.CORBA.portable.ApplicationException e) {
					String id = e.getId();
					in = e.getInputStream();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + id);
				} finally {
					_releaseReply(in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so =
					_servant_preinvoke("context_removed", _ob_opsClass);

				if(_so == null) {
					// Locality Optimization no longer possible -> try again remotely.
					continue;
				}

				BindingListenerOperations _self = (BindingListenerOperations) _so.servant;

				try {
					_self.context_removed(parent, name);
				} finally {
					_servant_postinvoke(_so);
				}
			}
			break;
		}
	}

	/**
	 * Same retry pattern; oldName is written before newName, matching the parameter order.
	 */
	public void context_changed(org.omg.CosNaming.NamingContext parent, org.omg.CosNaming.NamingContext added, org.omg.CosNaming.NameComponent oldName, org.omg.CosNaming.NameComponent newName)
	{
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream in 	= null;
				org.omg.CORBA.portable.OutputStream out 	= null;

				try {
					out = _request("context_changed", false);
					org.omg.CosNaming.NamingContextHelper.write(out, parent);
					org.omg.CosNaming.NamingContextHelper.write(out, added);
					org.omg.CosNaming.NameComponentHelper.write(out, oldName);
					org.omg.CosNaming.NameComponentHelper.write(out, newName);
					in = _invoke(out);
				} catch(org.omg.CORBA.portable.RemarshalException e) {
					continue;
				} catch(org.omg.CORBA.portable.ApplicationException e) {
					String id = e.getId();
					in = e.getInputStream();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + id);
				} finally {
					_releaseReply(in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so =
					_servant_preinvoke("context_changed", _ob_opsClass);

				if(_so == null) {
					// Locality Optimization no longer possible -> try again remotely.
					continue;
				}

				BindingListenerOperations _self = (BindingListenerOperations) _so.servant;

				try {
					_self.context_changed(parent, added, oldName, newName);
				} finally {
					_servant_postinvoke(_so);
				}
			}
			break;
		}
	}

	/**
	 * Same retry pattern, but the added target is a generic object rather than a naming context.
	 */
	public void object_added(org.omg.CosNaming.NamingContext parent, org.omg.CORBA.Object added, org.omg.CosNaming.NameComponent name)
	{
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream in 	= null;
				org.omg.CORBA.portable.OutputStream out 	= null;

				try {
					out = _request("object_added", false);
					org.omg.CosNaming.NamingContextHelper.write(out, parent);
					// A plain CORBA Object has no specific helper, so it is written with
					// write_Object.
					out.write_Object(added);
					org.omg.CosNaming.NameComponentHelper.write(out, name);
					in = _invoke(out);
				} catch(org.omg.CORBA.portable.RemarshalException e) {
					continue;
				} catch(org.omg.CORBA.portable.ApplicationException e) {
					String id = e.getId();
					in = e.getInputStream();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + id);
				} finally {
					_releaseReply(in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so =
					_servant_preinvoke("object_added", _ob_opsClass);

				if(_so == null) {
					// Locality Optimization no longer possible -> try again remotely.
					continue;
				}

				BindingListenerOperations _self = (BindingListenerOperations) _so.servant;

				try {
					_self.object_added(parent, added, name);
				} finally {
					_servant_postinvoke(_so);
				}
			}
			break;
		}
	}

	/**
	 * Same retry pattern as context_removed, with a different operation name on the wire and on
	 * the servant.
	 */
	public void object_removed(org.omg.CosNaming.NamingContext parent, org.omg.CosNaming.NameComponent name)
	{
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream in 	= null;
				org.omg.CORBA.portable.OutputStream out 	= null;

				try {
					out = _request("object_removed", false);
					org.omg.CosNaming.NamingContextHelper.write(out, parent);
					org.omg.CosNaming.NameComponentHelper.write(out, name);
					in = _invoke(out);
				} catch(org.omg.CORBA.portable.RemarshalException e) {
					continue;
				} catch(org.omg.CORBA.portable.ApplicationException e) {
					String id = e.getId();
					in = e.getInputStream();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + id);
				} finally {
					_releaseReply(in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so =
					_servant_preinvoke("object_removed", _ob_opsClass);

				if(_so == null) {
					// Locality Optimization no longer possible -> try again remotely.
					continue;
				}

				BindingListenerOperations _self = (BindingListenerOperations) _so.servant;

				try {
					_self.object_removed(parent, name);
				} finally {
					_servant_postinvoke(_so);
				}
			}
			break;
		}
	}

	/**
	 * Same retry pattern as context_changed, except that the added argument is a generic object.
	 */
	public void object_changed(org.omg.CosNaming.NamingContext parent, org.omg.CORBA.Object added, org.omg.CosNaming.NameComponent oldName, org.omg.CosNaming.NameComponent newName)
	{
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream in 	= null;
				org.omg.CORBA.portable.OutputStream out 	= null;

				try {
					out = _request("object_changed", false);
					org.omg.CosNaming.NamingContextHelper.write(out, parent);
					// This is written as a generic object reference, followed by the old and new
					// names in order.
					out.write_Object(added);
					org.omg.CosNaming.NameComponentHelper.write(out, oldName);
					org.omg.CosNaming.NameComponentHelper.write(out, newName);
					in = _invoke(out);
				} catch(org.omg.CORBA.portable.RemarshalException e) {
					continue;
				} catch(org.omg.CORBA.portable.ApplicationException e) {
					String id = e.getId();
					in = e.getInputStream();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + id);
				} finally {
					_releaseReply(in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so =
					_servant_preinvoke("object_changed", _ob_opsClass);

				if(_so == null) {
					// Locality Optimization no longer possible -> try again remotely.
					continue;
				}

				BindingListenerOperations _self = (BindingListenerOperations) _so.servant;

				try {
					_self.object_changed(parent, added, oldName, newName);
				} finally {
					_servant_postinvoke(_so);
				}
			}
			break;
		}
	}

	/**
	 * This is called from a static field initializer, which cannot throw checked exceptions, so
	 * ClassNotFoundException is converted.
	 */
	static java.lang.Class loadClass(String name) {
		try {
			return java.lang.Class.forName(name);
		} catch(ClassNotFoundException e) {
			// The error keeps the original message, which names the class that could not be found.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
