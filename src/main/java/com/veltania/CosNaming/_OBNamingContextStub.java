/*
 * Client proxy for the extended naming context interface, adding five operations to the standard
 * ones it inherits from its superclass. Each operation loops until it returns or throws. When the
 * target is remote, it builds a request, writes the arguments, invokes it and reads the reply, and
 * the reply stream is released on every exit. When the target is collocated, it gets the servant
 * with _servant_preinvoke, calls it directly and hands it back with _servant_postinvoke. A
 * RemarshalException on the remote path, or a null servant on the local path, sends control round
 * the loop again, where _is_local is asked afresh.
 */
package com.veltania.CosNaming;

/** 
 * Stub for IDL interface "OBNamingContext"; the CosNaming::NamingContext
 * operations are inherited from the standard stub.
 */

public class _OBNamingContextStub
    extends org.omg.CosNaming._NamingContextStub
    implements OBNamingContext
{
    /**
     * Repository ids this stub answers to, most derived first; the second is the standard
     * NamingContext id, so the stub also passes as a plain naming context.
     */
    private static final String[] _ob_ids_ = {
        "IDL:ooc.com/CosNaming/OBNamingContext:1.0",
        "IDL:omg.org/CosNaming/NamingContext:1.0"};

    public String[] _ids()
    {
        // Hands the ORB the static array itself, the same object on every call.
        return _ob_ids_;
    }

    /**
     * Expected type passed to _servant_preinvoke; a servant found on the local path is cast to
     * this interface.
     */
    public static final Class _ob_opsClass = OBNamingContextOperations.class;

    /** 
     * Operation list_extended
     */
    public com.veltania.CosNaming.OBNamingContextPackage.ExtendedBinding[] list_extended()
    {
        // Left only by return or throw; both retry cases fall out of their branch and come back
        // here.
        while (true) {
        // Asked on every pass of the loop, not once per call.
        if (!_is_local()) {
            org.omg.CORBA.portable.OutputStream out = null;
            org.omg.CORBA.portable.InputStream _in = null;
            try {
                // Start marshalling inputs
                out = _request("list_extended", true);

                // Start unmarshalling outputs
                _in = _invoke(out);
                // The reply body is only the return value, a sequence of ExtendedBinding read by
                // its helper.
                return com.veltania.CosNaming.OBNamingContextPackage.ExtendedBindingListHelper.read(_in);

            } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                // User exceptions
                String _e = _ax.getId();
                // Kept in _in so the finally block also releases the exception's reply stream.
                _in = _ax.getInputStream();
                // list_extended declares no user exceptions, so any id that arrives here is
                // reported as an UNKNOWN system exception naming that id.
                throw new org.omg.CORBA.UNKNOWN(
                "Unexpected User Exception: " + _e);
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                // Retry
            } finally {
                // Runs on return, on throw and on the retry path alike.
                _releaseReply(_in);
            }
        } else { // Servant is local
            // Asks the ORB for the collocated servant of this operation, checked against
            // _ob_opsClass.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("list_extended", _OBNamingContextStub._ob_opsClass);
            if (_so == null) {
                // No servant was handed out: go round the loop, which asks _is_local again.
                continue;
            } else {
                OBNamingContextOperations servant = 
                    (OBNamingContextOperations)_so.servant;
                com.veltania.CosNaming.OBNamingContextPackage.ExtendedBinding[] $result;
                try {
                    $result = servant.list_extended();
                } finally {
                    // In finally so the servant is handed back even when the call throws; each
                    // non-null result of preinvoke gets exactly one postinvoke.
                    _servant_postinvoke(_so);
                }
                return $result;
            }
        }
        }
    }

    /** 
     * Operation rename
     */
    public void rename(org.omg.CosNaming.NameComponent[] oldName, org.omg.CosNaming.NameComponent[] newName) throws org.omg.CosNaming.NamingContextPackage.NotFound, org.omg.CosNaming.NamingContextPackage.CannotProceed, org.omg.CosNaming.NamingContextPackage.InvalidName, org.omg.CosNaming.NamingContextPackage.AlreadyBound
    {
        while (true) {
        if (!_is_local()) {
            org.omg.CORBA.portable.OutputStream out = null;
            org.omg.CORBA.portable.InputStream _in = null;
            try {
                // Start marshalling inputs
                out = _request("rename", true);
                // Arguments go out in the declared order, old name then new, and the reply is read
                // against that same signature.
                org.omg.CosNaming.NameHelper.write(out, oldName);
                org.omg.CosNaming.NameHelper.write(out, newName);

                // Start unmarshalling outputs
                _in = _invoke(out);
                // A void operation, so a normal reply has no body to read.
                return;

            } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                // User exceptions
                String _e = _ax.getId();
                _in = _ax.getInputStream();
                // Compares the repository id with each declared exception in turn; the first match
                // reads that exception's members from the reply and throws it as itself.
                if (_e.equals(org.omg.CosNaming.NamingContextPackage.NotFoundHelper.id())) {
                    throw org.omg.CosNaming.NamingContextPackage.NotFoundHelper.read(_in);
                }
                if (_e.equals(org.omg.CosNaming.NamingContextPackage.CannotProceedHelper.id())) {
                    throw org.omg.CosNaming.NamingContextPackage.CannotProceedHelper.read(_in);
                }
                if (_e.equals(org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.id())) {
                    throw org.omg.CosNaming.NamingContextPackage.InvalidNameHelper.read(_in);
                }
                if (_e.equals(org.omg.CosNaming.NamingContextPackage.AlreadyBoundHelper.id())) {
                    throw org.omg.CosNaming.NamingContextPackage.AlreadyBoundHelper.read(_in);
                }
                // An id matching none of the four declared exceptions ends as UNKNOWN.
                throw new org.omg.CORBA.UNKNOWN(
                "Unexpected User Exception: " + _e);
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                // Retry
            } finally {
                _releaseReply(_in);
            }
        } else { // Servant is local
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("rename", _OBNamingContextStub._ob_opsClass);
            if (_so == null) {
                continue;
            } else {
                OBNamingContextOperations servant = 
                    (OBNamingContextOperations)_so.servant;
                try {
                    // Locally, NotFound, CannotProceed, InvalidName or AlreadyBound thrown by the
                    // servant propagate directly, with no marshalling.
                    servant.rename(oldName, newName);
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
        }
    }

    /** 
     * Operation callbacks_active
     */
    public boolean callbacks_active()
    {
        while (true) {
        if (!_is_local()) {
            org.omg.CORBA.portable.OutputStream out = null;
            org.omg.CORBA.portable.InputStream _in = null;
            try {
                // Start marshalling inputs
                out = _request("callbacks_active", true);

                // Start unmarshalling outputs
                _in = _invoke(out);
                // The whole reply body is one boolean.
                return _in.read_boolean();

            } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                // User exceptions
                String _e = _ax.getId();
                _in = _ax.getInputStream();
                throw new org.omg.CORBA.UNKNOWN(
                "Unexpected User Exception: " + _e);
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                // Retry
            } finally {
                _releaseReply(_in);
            }
        } else { // Servant is local
            // The result is taken while the servant is held and returned only after postinvoke has
            // run.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("callbacks_active", _OBNamingContextStub._ob_opsClass);
            if (_so == null) {
                continue;
            } else {
                OBNamingContextOperations servant = 
                    (OBNamingContextOperations)_so.servant;
                boolean $result;
                try {
                    $result = servant.callbacks_active();
                } finally {
                    _servant_postinvoke(_so);
                }
                return $result;
            }
        }
        }
    }

    /** 
     * Operation add_listener
     */
    public void add_listener(BindingListener l)
    {
        while (true) {
        if (!_is_local()) {
            org.omg.CORBA.portable.OutputStream out = null;
            org.omg.CORBA.portable.InputStream _in = null;
            try {
                // Start marshalling inputs
                out = _request("add_listener", true);
                // The listener is written as an object reference by its helper.
                BindingListenerHelper.write(out, l);

                // Start unmarshalling outputs
                _in = _invoke(out);
                return;

            } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                // User exceptions
                String _e = _ax.getId();
                _in = _ax.getInputStream();
                throw new org.omg.CORBA.UNKNOWN(
                "Unexpected User Exception: " + _e);
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                // Retry
            } finally {
                _releaseReply(_in);
            }
        } else { // Servant is local
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("add_listener", _OBNamingContextStub._ob_opsClass);
            if (_so == null) {
                continue;
            } else {
                OBNamingContextOperations servant = 
                    (OBNamingContextOperations)_so.servant;
                try {
                    // On the local path the caller's listener object goes to the servant as is,
                    // without being marshalled.
                    servant.add_listener(l);
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
        }
    }

    /** 
     * Operation remove_listener
     */
    public void remove_listener(BindingListener l)
    {
        while (true) {
        if (!_is_local()) {
            org.omg.CORBA.portable.OutputStream out = null;
            org.omg.CORBA.portable.InputStream _in = null;
            try {
                // Start marshalling inputs
                out = _request("remove_listener", true);
                // Written exactly as in add_listener.
                BindingListenerHelper.write(out, l);

                // Start unmarshalling outputs
                _in = _invoke(out);
                return;

            } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                // User exceptions
                String _e = _ax.getId();
                _in = _ax.getInputStream();
                throw new org.omg.CORBA.UNKNOWN(
                "Unexpected User Exception: " + _e);
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                // Retry
            } finally {
                _releaseReply(_in);
            }
        } else { // Servant is local
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("remove_listener", _OBNamingContextStub._ob_opsClass);
            if (_so == null) {
                continue;
            } else {
                OBNamingContextOperations servant = 
                    (OBNamingContextOperations)_so.servant;
                try {
                    servant.remove_listener(l);
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
        }
    }
}
