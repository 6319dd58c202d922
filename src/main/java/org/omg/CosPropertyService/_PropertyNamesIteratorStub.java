/*
 * Client-side CORBA stub for a property-name iterator. Each of its four operations either sends a
 * request to a remote object or, when the object is co-located, calls the servant's operations
 * interface directly. Every method loops until one of these paths finishes, and it retries when
 * the ORB asks for remarshaling or when no local servant can be obtained. Replies are read in the
 * fixed order the server writes them, and the reply stream is passed to _releaseReply in a finally
 * block. No user exceptions are declared, so any exception the server reports surfaces as UNKNOWN.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.portable.ObjectImpl;

public class _PropertyNamesIteratorStub extends ObjectImpl implements org.omg.CosPropertyService.PropertyNamesIterator
{

	/**
	 * Repository IDs returned by _ids(); the ORB checks them when asked whether this object
	 * supports an interface.
	 */
	private static final String[] _ob_ids_ = {
		"IDL:omg.org/CosPropertyService/PropertyNamesIterator:1.0",
	};

	public String[] _ids()
	{
		return _ob_ids_;
	}

	/**
	 * Expected servant type passed to _servant_preinvoke, so a co-located servant can be cast to
	 * the operations interface.
	 */
	public final static Class _ob_opsClass = org.omg.CosPropertyService.PropertyNamesIteratorOperations.class;

	public void reset()
	{
		// The loop ends only by return or throw; a remarshal request or a null local servant sends
		// control back here to test _is_local again.
		while (true) {
			if (!this._is_local()) {
				org.omg.CORBA.portable.InputStream _in = null;
				try {
					_in = _invoke(_request("reset",true));
					return;

				} catch(org.omg.CORBA.portable.RemarshalException _ex) {
					// retry the request
				} catch(org.omg.CORBA.portable.ApplicationException _ex) {
					// reset declares no user exceptions, so any reported ID becomes UNKNOWN;
					// assigning _in lets the finally block release the exception's reply stream
					// too.
					String _id = _ex.getId();
					_in = _ex.getInputStream();
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
				} finally {
					_releaseReply(_in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("reset", _ob_opsClass);
				// A null ServantObject means the servant cannot be used locally now, so continue
				// re-checks _is_local and may take the remote path.
				if (_so == null) {
					continue;
				}
				org.omg.CosPropertyService.PropertyNamesIteratorOperations _self = (org.omg.CosPropertyService.PropertyNamesIteratorOperations)_so.servant;
				try {
					_self.reset();
				} finally {
					// Must pair with the preinvoke even when the servant throws.
					_servant_postinvoke(_so);
				}
				return;
			}
		}
	}

	public boolean next_one(org.omg.CORBA.StringHolder _property_name)
	{
		while (true) {
			if (!this._is_local()) {
				org.omg.CORBA.portable.InputStream _in = null;
				try {
					_in = _invoke(_request("next_one",true));
					// The boolean result comes first in the reply, then the name that fills the
					// holder; reversing the reads would misparse the stream.
					boolean _value = _in.read_boolean();
					_property_name.value = PropertyNameHelper.read(_in);
					return _value;

				} catch(org.omg.CORBA.portable.RemarshalException _ex) {
					// retry the request
				} catch(org.omg.CORBA.portable.ApplicationException _ex) {
					String _id = _ex.getId();
					_in = _ex.getInputStream();
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
				} finally {
					_releaseReply(_in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("next_one", _ob_opsClass);
				if (_so == null) {
					continue;
				}
				org.omg.CosPropertyService.PropertyNamesIteratorOperations _self = (org.omg.CosPropertyService.PropertyNamesIteratorOperations)_so.servant;
				try {
					// The caller's holder goes straight to the servant, which sets its value
					// itself.
					return _self.next_one(_property_name);
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	public boolean next_n(int _how_many, PropertyNamesHolder _property_names)
	{
		while (true) {
			if (!this._is_local()) {
				org.omg.CORBA.portable.InputStream _in = null;
				try {
					org.omg.CORBA.portable.OutputStream _out = _request("next_n",true);
					// The only in-parameter, written as a 32-bit unsigned value before invoking.
					_out.write_ulong(_how_many);
					_in = _invoke(_out);
					boolean _value = _in.read_boolean();
					// After the boolean, the reply carries the name sequence that replaces the
					// holder's value.
					_property_names.value = PropertyNamesHelper.read(_in);
					return _value;

				} catch(org.omg.CORBA.portable.RemarshalException _ex) {
					// retry the request
				} catch(org.omg.CORBA.portable.ApplicationException _ex) {
					String _id = _ex.getId();
					_in = _ex.getInputStream();
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
				} finally {
					_releaseReply(_in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("next_n", _ob_opsClass);
				if (_so == null) {
					continue;
				}
				org.omg.CosPropertyService.PropertyNamesIteratorOperations _self = (org.omg.CosPropertyService.PropertyNamesIteratorOperations)_so.servant;
				try {
					return _self.next_n(_how_many, _property_names);
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	public void destroy()
	{
		while (true) {
			if (!this._is_local()) {
				org.omg.CORBA.portable.InputStream _in = null;
				try {
					_in = _invoke(_request("destroy",true));
					return;

				} catch(org.omg.CORBA.portable.RemarshalException _ex) {
					// retry the request
				} catch(org.omg.CORBA.portable.ApplicationException _ex) {
					String _id = _ex.getId();
					_in = _ex.getInputStream();
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
				} finally {
					_releaseReply(_in);
				}
			} else {
				// destroy follows the same local protocol as reset and returns once postinvoke has
				// run.
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("destroy", _ob_opsClass);
				if (_so == null) {
					continue;
				}
				org.omg.CosPropertyService.PropertyNamesIteratorOperations _self = (org.omg.CosPropertyService.PropertyNamesIteratorOperations)_so.servant;
				try {
					_self.destroy();
				} finally {
					_servant_postinvoke(_so);
				}
				return;
			}
		}
	}
}
