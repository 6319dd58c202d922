/*
 * Client-side proxy for a load-balancing Strategy object reached through CORBA. Every operation
 * runs the same loop. When the target is remote, it writes the arguments into a request, invokes
 * it and reads the reply. When the servant is co-located, it calls the servant directly between
 * _servant_preinvoke and _servant_postinvoke. A RemarshalException or a null ServantObject sends
 * the loop round again, so a call keeps retrying until it returns or throws. A user exception in a
 * reply becomes its typed Java exception when the operation declares it, and UNKNOWN otherwise.
 */
package com.veltania.LoadBalancing;

public class _StrategyStub extends org.omg.CORBA.portable.ObjectImpl implements com.veltania.LoadBalancing.Strategy {

	/**
	 * The single repository ID naming the IDL interface this stub answers to; _ids returns it.
	 */
	private static final java.lang.String[] _ob_ids_ = { "IDL:ooc.com/LoadBalancing/Strategy:1.0" };

	public java.lang.String[] _ids() {
		return _ob_ids_;
	}

	// Type-specific CORBA::Object operations
	public java.lang.String get_name() {
		// Loops so that a remarshal request or a vanished local servant leads to a fresh attempt
		// rather than a failure.
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream _is = null;
				try {
					// The second argument true makes this a two-way request, so _invoke returns
					// the reply stream and the string result is read from it.
					_is = _invoke(_request("get_name", true));
					String _arg_ret = _is.read_string();
					return _arg_ret;
				} catch (org.omg.CORBA.portable.RemarshalException _e) {
					// Thrown when the ORB needs the request sent again; continuing rebuilds the
					// request from scratch.
					continue;
				} catch (org.omg.CORBA.portable.ApplicationException _e) {
					java.lang.String _id = _e.getId();
					_is = _e.getInputStream();
					// get_name declares no user exceptions, so any exception id in the reply is
					// reported as a system UNKNOWN carrying that id.
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
				} finally {
					// Runs on every exit path, including the retry and throw branches; _is stays
					// null if _invoke threw before a reply, and on the user-exception path it
					// holds the exception's stream.
					_releaseReply(_is);
				}
			}
			// Passing the operations class asks the ORB for a servant that implements
			// StrategyOperations, which the cast below relies on.
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_name", _ob_opsClass);
			if (_so == null)
				continue; // local object deallocated, remote invocation
			// necessary
			try {
				com.veltania.LoadBalancing.StrategyOperations _so_servant = (com.veltania.LoadBalancing.StrategyOperations) _so.servant;
				return _so_servant.get_name();
			} finally {
				// Always paired with the preinvoke call, even when the servant throws.
				_servant_postinvoke(_so);
			}
		}
	}

	public com.veltania.LoadBalancing.Property[] get_properties() {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream _is = null;
				try {
					_is = _invoke(_request("get_properties", true));
					// The property sequence is decoded by its helper in the same order it was
					// encoded.
					com.veltania.LoadBalancing.Property[] _arg_ret = com.veltania.LoadBalancing.PropertySeqHelper.read(_is);
					return _arg_ret;
				} catch (org.omg.CORBA.portable.RemarshalException _e) {
					continue;
				} catch (org.omg.CORBA.portable.ApplicationException _e) {
					java.lang.String _id = _e.getId();
					_is = _e.getInputStream();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
				} finally {
					_releaseReply(_is);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_properties", _ob_opsClass);
			if (_so == null)
				continue; // local object deallocated, remote invocation
			// necessary
			try {
				com.veltania.LoadBalancing.StrategyOperations _so_servant = (com.veltania.LoadBalancing.StrategyOperations) _so.servant;
				return _so_servant.get_properties();
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	public void adjust(com.veltania.LoadBalancing.MemberData[] members) {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream _is = null;
				try {
					org.omg.CORBA.portable.OutputStream _os = _request("adjust", true);
					// Arguments must be written into the request stream before _invoke sends it;
					// adjust returns nothing, so nothing is read back from the reply.
					com.veltania.LoadBalancing.MemberDataSeqHelper.write(_os, members);
					_is = _invoke(_os);
					return;
				} catch (org.omg.CORBA.portable.RemarshalException _e) {
					continue;
				} catch (org.omg.CORBA.portable.ApplicationException _e) {
					java.lang.String _id = _e.getId();
					_is = _e.getInputStream();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
				} finally {
					_releaseReply(_is);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("adjust", _ob_opsClass);
			if (_so == null)
				continue; // local object deallocated, remote invocation
			// necessary
			try {
				com.veltania.LoadBalancing.StrategyOperations _so_servant = (com.veltania.LoadBalancing.StrategyOperations) _so.servant;
				_so_servant.adjust(members);
				return;
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	public java.lang.String get_next() throws com.veltania.LoadBalancing.MemberNotFound {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream _is = null;
				try {
					_is = _invoke(_request("get_next", true));
					// The result travels as the MemberId IDL type and is decoded here to a Java
					// String.
					java.lang.String _arg_ret = com.veltania.LoadBalancing.MemberIdHelper.read(_is);
					return _arg_ret;
				} catch (org.omg.CORBA.portable.RemarshalException _e) {
					continue;
				} catch (org.omg.CORBA.portable.ApplicationException _e) {
					java.lang.String _id = _e.getId();
					_is = _e.getInputStream();
					// Compares the reply's repository id with MemberNotFound's so that exception
					// is rethrown typed, read from the exception's stream.
					if (_id.equals(com.veltania.LoadBalancing.MemberNotFoundHelper.id())) {
						throw com.veltania.LoadBalancing.MemberNotFoundHelper.read(_is);
					}
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
				} finally {
					_releaseReply(_is);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_next", _ob_opsClass);
			if (_so == null)
				continue; // local object deallocated, remote invocation
			// necessary
			try {
				com.veltania.LoadBalancing.StrategyOperations _so_servant = (com.veltania.LoadBalancing.StrategyOperations) _so.servant;
				return _so_servant.get_next();
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	public void push_load(java.lang.String name, int value)
			throws com.veltania.LoadBalancing.MemberNotFound, com.veltania.LoadBalancing.StrategyNotAdaptive {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream _is = null;
				try {
					org.omg.CORBA.portable.OutputStream _os = _request("push_load", true);
					com.veltania.LoadBalancing.MemberIdHelper.write(_os, name);
					// The load is sent as an IDL unsigned long; Java has no unsigned int, so a
					// negative value goes out with the same 32 bits, for example -1 arrives as
					// 4294967295.
					_os.write_ulong(value);
					_is = _invoke(_os);
					return;
				} catch (org.omg.CORBA.portable.RemarshalException _e) {
					continue;
				} catch (org.omg.CORBA.portable.ApplicationException _e) {
					java.lang.String _id = _e.getId();
					_is = _e.getInputStream();
					if (_id.equals(com.veltania.LoadBalancing.MemberNotFoundHelper.id())) {
						throw com.veltania.LoadBalancing.MemberNotFoundHelper.read(_is);
					}
					// push_load declares two user exceptions, each matched by repository id before
					// falling back to UNKNOWN.
					if (_id.equals(com.veltania.LoadBalancing.StrategyNotAdaptiveHelper.id())) {
						throw com.veltania.LoadBalancing.StrategyNotAdaptiveHelper.read(_is);
					}
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
				} finally {
					_releaseReply(_is);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("push_load", _ob_opsClass);
			if (_so == null)
				continue; // local object deallocated, remote invocation
			// necessary
			try {
				com.veltania.LoadBalancing.StrategyOperations _so_servant = (com.veltania.LoadBalancing.StrategyOperations) _so.servant;
				_so_servant.push_load(name, value);
				return;
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	public void destroy() {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream _is = null;
				try {
					// destroy takes no arguments and returns nothing, so the request is sent and
					// the reply only confirms completion.
					_is = _invoke(_request("destroy", true));
					return;
				} catch (org.omg.CORBA.portable.RemarshalException _e) {
					continue;
				} catch (org.omg.CORBA.portable.ApplicationException _e) {
					java.lang.String _id = _e.getId();
					_is = _e.getInputStream();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
				} finally {
					_releaseReply(_is);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("destroy", _ob_opsClass);
			if (_so == null)
				continue; // local object deallocated, remote invocation
			// necessary
			try {
				com.veltania.LoadBalancing.StrategyOperations _so_servant = (com.veltania.LoadBalancing.StrategyOperations) _so.servant;
				_so_servant.destroy();
				return;
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	// Loads a class by name, reporting a missing class as NoClassDefFoundError
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Turns the checked exception into an Error so it can be thrown from the static field
			// initializer below.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Resolved once when the class initializes: the cache field is still null at that point, so
	 * the class is loaded by name and stored in both fields.
	 */
	public static final java.lang.Class _ob_opsClass = (com.veltania.LoadBalancing._StrategyStub.cachedStrategyOperationsClass != null) ? com.veltania.LoadBalancing._StrategyStub.cachedStrategyOperationsClass
			: (com.veltania.LoadBalancing._StrategyStub.cachedStrategyOperationsClass = loadClass("com.veltania.LoadBalancing.StrategyOperations"));
	/**
	 * Has no initializer, so it keeps the value assigned while _ob_opsClass was initialized.
	 */
	static Class cachedStrategyOperationsClass;
}
