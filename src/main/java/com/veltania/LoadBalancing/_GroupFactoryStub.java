/*
 * Client-side proxy for a group factory that creates, looks up and lists groups by id and can be
 * told to shut down. Each operation runs in a loop. For a remote target it marshals the arguments,
 * invokes the request, decodes the reply and maps declared user exceptions. For a collocated
 * servant it calls the operations interface directly between pre-invoke and post-invoke. A
 * remarshal signal, or a local servant that cannot be obtained, sends control round the loop to
 * choose the path again.
 */
package com.veltania.LoadBalancing;

/** 
 * Stub for IDL interface "GroupFactory"
 */

public class _GroupFactoryStub
    extends org.omg.CORBA.portable.ObjectImpl
    implements GroupFactory
{
    /**
     * Repository id this stub reports through _ids, naming the interface the reference is typed
     * as.
     */
    private static final String[] _ob_ids_ = {
        "IDL:ooc.com/LoadBalancing/GroupFactory:1.0"};

    public String[] _ids()
    {
        return _ob_ids_;
    }

    /**
     * Expected servant type handed to _servant_preinvoke; the cast of the returned servant object
     * relies on it, so both must name the same operations interface.
     */
    public static final Class _ob_opsClass = GroupFactoryOperations.class;

    /** 
     * Operation create
     */
    public Group create(String groupId)
        throws GroupExists
    {
        // Left only by a return or a throw; a remarshal or a null servant object repeats the whole
        // call and re-checks whether the target is local.
        while (true) {
        if (!_is_local()) {
            org.omg.CORBA.portable.OutputStream out = null;
            org.omg.CORBA.portable.InputStream _in = null;
            try {
                // Start marshalling inputs
                out = _request("create", true);
                // The group id is the only argument, written with its helper after _request opens
                // a response-expecting request for the operation name.
                GroupIdHelper.write(out, groupId);

                // Start unmarshalling outputs
                _in = _invoke(out);
                // _invoke sends the request and waits for the reply. User exceptions come back as
                // ApplicationException and requests that must be re-sent as RemarshalException, so
                // this line sees only a normal reply holding the group reference.
                return GroupHelper.read(_in);

            } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                // User exceptions
                String _e = _ax.getId();
                // The exception body is read from this stream; assigning it to _in lets the
                // finally block release it.
                _in = _ax.getInputStream();
                // Only GroupExists is declared for create; any other id is reported as a CORBA
                // UNKNOWN system exception whose message includes the id.
                if (_e.equals(GroupExistsHelper.id())) {
                    throw GroupExistsHelper.read(_in);
                }
                throw new org.omg.CORBA.UNKNOWN(
                "Unexpected User Exception: " + _e);
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                // Retry
            } finally {
                // Runs on every exit of the remote path, including the remarshal retry; _in is
                // still null if no reply was obtained, and the portable API treats a null reply as
                // nothing to release.
                _releaseReply(_in);
            }
        } else { // Servant is local
            // Asks the ORB for the collocated servant, checked against the operations class; null
            // means direct dispatch is not possible now.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("create", _GroupFactoryStub._ob_opsClass);
            if (_so == null) {
                continue;
            } else {
                GroupFactoryOperations servant = 
                    (GroupFactoryOperations)_so.servant;
                Group $result = null;
                try {
                    $result = servant.create(groupId);
                } finally {
                    // Each successful pre-invoke must be paired with this call, so it sits in
                    // finally and runs even when the servant throws.
                    _servant_postinvoke(_so);
                }
                return $result;
            }
        }
        }
    }

    /** 
     * Operation get
     */
    public Group get(String groupId)
        throws GroupNotFound
    {
        while (true) {
        if (!_is_local()) {
            org.omg.CORBA.portable.OutputStream out = null;
            org.omg.CORBA.portable.InputStream _in = null;
            try {
                // Start marshalling inputs
                out = _request("get", true);
                GroupIdHelper.write(out, groupId);

                // Start unmarshalling outputs
                _in = _invoke(out);
                return GroupHelper.read(_in);

            } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                // User exceptions
                String _e = _ax.getId();
                _in = _ax.getInputStream();
                if (_e.equals(GroupNotFoundHelper.id())) {
                    throw GroupNotFoundHelper.read(_in);
                }
                throw new org.omg.CORBA.UNKNOWN(
                "Unexpected User Exception: " + _e);
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                // Retry
            } finally {
                _releaseReply(_in);
            }
        } else { // Servant is local
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get", _GroupFactoryStub._ob_opsClass);
            if (_so == null) {
                continue;
            } else {
                GroupFactoryOperations servant = 
                    (GroupFactoryOperations)_so.servant;
                Group $result = null;
                try {
                    $result = servant.get(groupId);
                } finally {
                    _servant_postinvoke(_so);
                }
                return $result;
            }
        }
        }
    }

    /** 
     * Operation list
     */
    public String[] list()
    {
        while (true) {
        if (!_is_local()) {
            org.omg.CORBA.portable.OutputStream out = null;
            org.omg.CORBA.portable.InputStream _in = null;
            try {
                // Start marshalling inputs
                out = _request("list", true);

                // Start unmarshalling outputs
                _in = _invoke(out);
                // list sends no arguments, so the request carries only the operation name; the
                // reply is a sequence of group ids decoded by its helper.
                return GroupIdSeqHelper.read(_in);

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
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("list", _GroupFactoryStub._ob_opsClass);
            if (_so == null) {
                continue;
            } else {
                GroupFactoryOperations servant = 
                    (GroupFactoryOperations)_so.servant;
                String[] $result = null;
                try {
                    $result = servant.list();
                } finally {
                    _servant_postinvoke(_so);
                }
                return $result;
            }
        }
        }
    }

    /** 
     * Operation shutdown
     */
    public void shutdown()
    {
        while (true) {
        if (!_is_local()) {
            org.omg.CORBA.portable.OutputStream out = null;
            org.omg.CORBA.portable.InputStream _in = null;
            try {
                // Start marshalling inputs
                out = _request("shutdown", true);

                // Start unmarshalling outputs
                _in = _invoke(out);
                // Nothing is decoded because shutdown returns nothing, but the request was opened
                // expecting a response, so _invoke still waited for the reply before this return.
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
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("shutdown", _GroupFactoryStub._ob_opsClass);
            if (_so == null) {
                continue;
            } else {
                GroupFactoryOperations servant = 
                    (GroupFactoryOperations)_so.servant;
                try {
                    servant.shutdown();
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
        }
    }

}
