/*
 * Client-side proxy for a property set factory: each of its three methods sends a request and
 * decodes the reply when the target is remote, or calls the servant directly when it is local.
 * Each method loops until it returns or throws, because a RemarshalException or a null
 * ServantObject sends it round again. Each remote attempt releases its reply stream in a finally
 * block.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.portable.ObjectImpl;

public class _PropertySetFactoryStub extends ObjectImpl implements org.omg.CosPropertyService.PropertySetFactory
{

	/**
	 * Repository ids this stub reports through _ids.
	 */
	private static final String[] _ob_ids_ = {
		"IDL:omg.org/CosPropertyService/PropertySetFactory:1.0",
	};

	public String[] _ids()
	{
		return _ob_ids_;
	}

	/**
	 * Passed to _servant_preinvoke as the type that a local servant is expected to have.
	 */
	public final static Class _ob_opsClass = org.omg.CosPropertyService.PropertySetFactoryOperations.class;

	public org.omg.CosPropertyService.PropertySet create_propertyset()
	{
		while (true) {
			if (!this._is_local()) {
				org.omg.CORBA.portable.InputStream _in = null;
				try {
					// true marks a request that expects a reply; the PropertySet reference is then
					// read from the reply stream.
					_in = _invoke(_request("create_propertyset",true));
					org.omg.CosPropertyService.PropertySet _value = org.omg.CosPropertyService.PropertySetHelper.read(_in);
					return _value;

				} catch(org.omg.CORBA.portable.RemarshalException _ex) {
					// retry the request
				} catch(org.omg.CORBA.portable.ApplicationException _ex) {
					// This operation declares no user exceptions, so any reported id turns into
					// UNKNOWN carrying that id.
					String _id = _ex.getId();
					// The stream is kept so the finally block releases it as well.
					_in = _ex.getInputStream();
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
				} finally {
					_releaseReply(_in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("create_propertyset", _ob_opsClass);
				// A null ServantObject means the servant can't be used directly right now; the
				// loop starts over and checks _is_local again.
				if (_so == null) {
					continue;
				}
				org.omg.CosPropertyService.PropertySetFactoryOperations _self = (org.omg.CosPropertyService.PropertySetFactoryOperations)_so.servant;
				try {
					return _self.create_propertyset();
				} finally {
					// postinvoke must follow every successful preinvoke, even when the servant
					// throws.
					_servant_postinvoke(_so);
				}
			}
		}
	}

	public org.omg.CosPropertyService.PropertySet create_constrained_propertyset(org.omg.CORBA.TypeCode[] _allowed_property_types, org.omg.CosPropertyService.Property[] _allowed_properties) throws org.omg.CosPropertyService.ConstraintNotSupported
	{
		while (true) {
			if (!this._is_local()) {
				org.omg.CORBA.portable.InputStream _in = null;
				try {
					org.omg.CORBA.portable.OutputStream _out = _request("create_constrained_propertyset",true);
					// Arguments are written in declaration order, types then properties, and the
					// receiving side has to read them in that same order.
					PropertyTypesHelper.write(_out, _allowed_property_types);
					PropertiesHelper.write(_out, _allowed_properties);
					_in = _invoke(_out);
					org.omg.CosPropertyService.PropertySet _value = org.omg.CosPropertyService.PropertySetHelper.read(_in);
					return _value;

				} catch(org.omg.CORBA.portable.RemarshalException _ex) {
					// retry the request
				} catch(org.omg.CORBA.portable.ApplicationException _ex) {
					String _id = _ex.getId();
					_in = _ex.getInputStream();
					// Only ConstraintNotSupported is rebuilt from the reply and rethrown as
					// itself; any other user exception id becomes UNKNOWN.
					if (_id.equals(org.omg.CosPropertyService.ConstraintNotSupportedHelper.id()))
						throw org.omg.CosPropertyService.ConstraintNotSupportedHelper.read(_in);
					else
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
				} finally {
					_releaseReply(_in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("create_constrained_propertyset", _ob_opsClass);
				if (_so == null) {
					continue;
				}
				org.omg.CosPropertyService.PropertySetFactoryOperations _self = (org.omg.CosPropertyService.PropertySetFactoryOperations)_so.servant;
				try {
					return _self.create_constrained_propertyset(_allowed_property_types, _allowed_properties);
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	public org.omg.CosPropertyService.PropertySet create_initial_propertyset(org.omg.CosPropertyService.Property[] _initial_properties) throws org.omg.CosPropertyService.MultipleExceptions
	{
		while (true) {
			if (!this._is_local()) {
				org.omg.CORBA.portable.InputStream _in = null;
				try {
					org.omg.CORBA.portable.OutputStream _out = _request("create_initial_propertyset",true);
					PropertiesHelper.write(_out, _initial_properties);
					_in = _invoke(_out);
					org.omg.CosPropertyService.PropertySet _value = org.omg.CosPropertyService.PropertySetHelper.read(_in);
					return _value;

				} catch(org.omg.CORBA.portable.RemarshalException _ex) {
					// retry the request
				} catch(org.omg.CORBA.portable.ApplicationException _ex) {
					String _id = _ex.getId();
					_in = _ex.getInputStream();
					// MultipleExceptions is the one user exception decoded here; any other becomes
					// UNKNOWN.
					if (_id.equals(org.omg.CosPropertyService.MultipleExceptionsHelper.id()))
						throw org.omg.CosPropertyService.MultipleExceptionsHelper.read(_in);
					else
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
				} finally {
					_releaseReply(_in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("create_initial_propertyset", _ob_opsClass);
				if (_so == null) {
					continue;
				}
				org.omg.CosPropertyService.PropertySetFactoryOperations _self = (org.omg.CosPropertyService.PropertySetFactoryOperations)_so.servant;
				try {
					return _self.create_initial_propertyset(_initial_properties);
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}
}
