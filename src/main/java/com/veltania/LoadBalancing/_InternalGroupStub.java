/*
 * Client proxy for the InternalGroup CORBA interface: each operation either sends a request
 * through the ORB or, when the target servant lives in the same process, calls it directly. Every
 * operation runs the same retry loop. If the reference is not local, it marshals the arguments in
 * declaration order, invokes, and unmarshals the reply; otherwise it obtains the servant through
 * _servant_preinvoke and pairs that with _servant_postinvoke. Declared user exceptions come back
 * as ApplicationException and are rebuilt from the reply stream by matching repository ids, while
 * any other id becomes CORBA UNKNOWN. The only shared state is the static operations class handed
 * to _servant_preinvoke, which lets the ORB check the servant's type.
 */
package com.veltania.LoadBalancing;

public class _InternalGroupStub extends org.omg.CORBA.portable.ObjectImpl
        implements InternalGroup {
    /**
     * Repository ids reported by this reference, the InternalGroup id first and its base Group id
     * second, so the stub answers to both interfaces.
     */
    private final static String _ob_ids_[] = {
        "IDL:ooc.com/LoadBalancing/InternalGroup:1.0",
        "IDL:ooc.com/LoadBalancing/Group:1.0"};

    /**
     * Returns the static array itself, so every stub instance shares the same id list.
     */
    public String[] _ids() {
        return _ob_ids_;
    }

    /**
     * Resolved once during class initialization. Static initializers run in textual order, so
     * internalGroupOperationsClass is still null here and loadClass is always called, with the
     * result stored in both fields. If the operations class cannot be loaded, the
     * NoClassDefFoundError from loadClass makes initialization of this stub fail.
     */
    public final static Class _ob_opsClass = _InternalGroupStub.internalGroupOperationsClass == null
         ? (_InternalGroupStub.internalGroupOperationsClass = loadClass("com.veltania.LoadBalancing.InternalGroupOperations"))
         : _InternalGroupStub.internalGroupOperationsClass;

    /**
     * Cache for the loaded operations class; within this class only the initializer of
     * _ob_opsClass writes it.
     */
    static Class internalGroupOperationsClass;

    /**
     * Sends the member id and the old template and returns the template the group produces; a
     * MemberNotFound raised by the target reaches the caller as that typed exception.
     */
    public  org.omg.PortableInterceptor.ObjectReferenceTemplate update_member(String member_id, org.omg.PortableInterceptor.ObjectReferenceTemplate old_ref)
        throws com.veltania.LoadBalancing.MemberNotFound { 
        // The loop exists only for retries: every successful path returns, while a remarshal
        // request or a missing local servant goes round again, re-checking locality each time.
        while(true) {
        // Remote path. Arguments must be written in the same order the server reads them: member
        // id first, then template.
        if(!_is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                // Passing true marks the request as expecting a reply, which is what lets _invoke
                // hand back a stream to read the result from.
                org.omg.CORBA.portable.OutputStream _os = _request("update_member",true);
            com.veltania.LoadBalancing.MemberIdHelper.write(_os,member_id);
            com.veltania.LoadBalancing.ObjectReferenceTemplateHelper.write(_os,old_ref);
            // Blocks until the reply arrives. If this throws before a reply exists, _is stays
            // null, and that null is what the finally block passes on.
            _is = _invoke(_os);
            org.omg.PortableInterceptor.ObjectReferenceTemplate _result = com.veltania.LoadBalancing.ObjectReferenceTemplateHelper.read(_is);
            // The result is read before the finally block releases the reply stream, so the stream
            // is still valid here.
            return _result;
            } catch(org.omg.CORBA.portable.RemarshalException _rm) {
                // The ORB has asked for the request to be rebuilt; continue restarts from the
                // locality check with fresh streams.
                continue;
            } catch(org.omg.CORBA.portable.ApplicationException _ax) {
                // The repository id names the user exception the server raised and decides which
                // typed exception is rebuilt from the stream.
                String _id = _ax.getId();
                // Points _is at the exception's stream so that the finally block releases that
                // stream.
                _is = _ax.getInputStream();
                if(_id.equals(com.veltania.LoadBalancing.MemberNotFoundHelper.id()))
                    throw com.veltania.LoadBalancing.MemberNotFoundHelper.read(_is);
                // Any id not declared for this operation is reported as a system exception rather
                // than dropped.
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
            } finally {
                // Runs on every exit from the try, including the typed throws above.
                _releaseReply(_is);
            }
        }
        // Local path. Passing the operations class lets the ORB confirm the servant implements it.
        // A null result means the call cannot be made locally now, so the loop retries and may
        // take the remote path.
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("update_member", _ob_opsClass);
        if(_so == null)
            continue;
        // The cast holds because preinvoke was given _ob_opsClass.
        com.veltania.LoadBalancing.InternalGroupOperations _self = (com.veltania.LoadBalancing.InternalGroupOperations) _so.servant;
        try {
            // The argument and the result are passed through streams so the servant and the caller work on copies
            org.omg.CORBA.portable.OutputStream _os_oldRef = _orb().create_output_stream();
            com.veltania.LoadBalancing.ObjectReferenceTemplateHelper.write(_os_oldRef, old_ref);
            org.omg.CORBA.portable.InputStream _is_oldRef = _os_oldRef.create_input_stream();
            org.omg.PortableInterceptor.ObjectReferenceTemplate old_ref_copy = com.veltania.LoadBalancing.ObjectReferenceTemplateHelper.read(_is_oldRef);
            org.omg.PortableInterceptor.ObjectReferenceTemplate _returnValue = _self.update_member(member_id, old_ref_copy);
            org.omg.CORBA.portable.OutputStream _os_returnValue = _orb().create_output_stream();
            org.omg.PortableInterceptor.ObjectReferenceTemplateHelper.write(_os_returnValue, _returnValue);
            org.omg.CORBA.portable.InputStream _is_returnValue = _os_returnValue.create_input_stream();
            org.omg.PortableInterceptor.ObjectReferenceTemplate _new_returnValue = org.omg.PortableInterceptor.ObjectReferenceTemplateHelper.read(_is_returnValue);
            return _new_returnValue;
        } finally {
            // Always paired with the preinvoke above, even when the servant throws MemberNotFound
            // or a runtime exception.
            _servant_postinvoke(_so);
        }
    }
    }

    /**
     * Asks the group for the next reference for a member and an object id; MemberNotFound is
     * rethrown as a typed exception, as in update_member.
     */
    public  org.omg.CORBA.Object get_next(String member_id, byte[] oid)
        throws com.veltania.LoadBalancing.MemberNotFound { 
        while(true) {
        if(!_is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("get_next",true);
            // The member id goes out as a plain string and the object id through ObjectIdHelper,
            // and the server must read them in this order.
            _os.write_string(member_id);
            com.veltania.LoadBalancing.ObjectIdHelper.write(_os,oid);
            _is = _invoke(_os);
            org.omg.CORBA.Object _result = _is.read_Object();
            return _result;
            } catch(org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } catch(org.omg.CORBA.portable.ApplicationException _ax) {
                String _id = _ax.getId();
                _is = _ax.getInputStream();
                if(_id.equals(com.veltania.LoadBalancing.MemberNotFoundHelper.id()))
                    throw com.veltania.LoadBalancing.MemberNotFoundHelper.read(_is);
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
            } finally {
                _releaseReply(_is);
            }
        }
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_next", _ob_opsClass);
        if(_so == null)
            continue;
        com.veltania.LoadBalancing.InternalGroupOperations _self = (com.veltania.LoadBalancing.InternalGroupOperations) _so.servant;
        try {
            // Unlike update_member, no stream copy is made here, so the servant receives the
            // caller's own oid array object and the caller receives the servant's result directly.
            org.omg.CORBA.Object _returnValue = _self.get_next(member_id, oid);
            return _returnValue;
        } finally {
            _servant_postinvoke(_so);
        }
    }
    }

    /**
     * The request body is empty and only the group id is read back. No user exceptions are
     * declared, so any ApplicationException becomes UNKNOWN.
     */
    public  String get_id() { 
        while(true) {
        if(!_is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("get_id",true);
            _is = _invoke(_os);
            String _result = com.veltania.LoadBalancing.GroupIdHelper.read(_is);
            return _result;
            } catch(org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } catch(org.omg.CORBA.portable.ApplicationException _ax) {
                String _id = _ax.getId();
                _is = _ax.getInputStream();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
            } finally {
                _releaseReply(_is);
            }
        }
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_id", _ob_opsClass);
        if(_so == null)
            continue;
        // The servant is cast to InternalGroupOperations but held as GroupOperations, and the same
        // pattern repeats in the remaining Group operations below.
        com.veltania.LoadBalancing.GroupOperations _self = (com.veltania.LoadBalancing.InternalGroupOperations) _so.servant;
        try {
            String _returnValue = _self.get_id();
            return _returnValue;
        } finally {
            _servant_postinvoke(_so);
        }
    }
    }

    /**
     * The remote path writes id and then oid. No user exceptions are declared, so every
     * ApplicationException ends as UNKNOWN.
     */
    public  org.omg.CORBA.Object get_ior(String id, byte[] oid) { 
        while(true) {
        if(!_is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("get_ior",true);
            _os.write_string(id);
            com.veltania.LoadBalancing.ObjectIdHelper.write(_os,oid);
            _is = _invoke(_os);
            org.omg.CORBA.Object _result = _is.read_Object();
            return _result;
            } catch(org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } catch(org.omg.CORBA.portable.ApplicationException _ax) {
                String _id = _ax.getId();
                _is = _ax.getInputStream();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
            } finally {
                _releaseReply(_is);
            }
        }
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_ior", _ob_opsClass);
        if(_so == null)
            continue;
        com.veltania.LoadBalancing.GroupOperations _self = (com.veltania.LoadBalancing.InternalGroupOperations) _so.servant;
        try {
            org.omg.CORBA.Object _returnValue = _self.get_ior(id, oid);
            return _returnValue;
        } finally {
            _servant_postinvoke(_so);
        }
    }
    }

    /**
     * The remote path reads the proxy through StrategyProxyHelper; the local path returns the
     * servant's object as is, without marshalling.
     */
    public  StrategyProxy get_strategy_proxy() { 
        while(true) {
        if(!_is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("get_strategy_proxy",true);
            _is = _invoke(_os);
            StrategyProxy _result = StrategyProxyHelper.read(_is);
            return _result;
            } catch(org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } catch(org.omg.CORBA.portable.ApplicationException _ax) {
                String _id = _ax.getId();
                _is = _ax.getInputStream();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
            } finally {
                _releaseReply(_is);
            }
        }
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_strategy_proxy", _ob_opsClass);
        if(_so == null)
            continue;
        com.veltania.LoadBalancing.GroupOperations _self = (com.veltania.LoadBalancing.InternalGroupOperations) _so.servant;
        try {
            StrategyProxy _returnValue = _self.get_strategy_proxy();
            return _returnValue;
        } finally {
            _servant_postinvoke(_so);
        }
    }
    }

    /**
     * With two declared exceptions, the reply id is tested against each in turn. For example, if
     * the server raises InvalidProperties, the StrategyNotFound test fails, the InvalidProperties
     * test matches, and that exception is read from the stream and thrown.
     */
    public  void set_strategy(String name, Property properties[])
        throws com.veltania.LoadBalancing.StrategyNotFound, com.veltania.LoadBalancing.InvalidProperties { 
        while(true) {
        if(!_is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("set_strategy",true);
            _os.write_string(name);
            PropertySeqHelper.write(_os,properties);
            _is = _invoke(_os);
            // There is no result to read; the reply stream is still released by the finally block.
            return;
            } catch(org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } catch(org.omg.CORBA.portable.ApplicationException _ax) {
                String _id = _ax.getId();
                _is = _ax.getInputStream();
                if(_id.equals(com.veltania.LoadBalancing.StrategyNotFoundHelper.id()))
                    throw com.veltania.LoadBalancing.StrategyNotFoundHelper.read(_is);
                if(_id.equals(com.veltania.LoadBalancing.InvalidPropertiesHelper.id()))
                    throw com.veltania.LoadBalancing.InvalidPropertiesHelper.read(_is);
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
            } finally {
                _releaseReply(_is);
            }
        }
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("set_strategy", _ob_opsClass);
        if(_so == null)
            continue;
        com.veltania.LoadBalancing.GroupOperations _self = (com.veltania.LoadBalancing.InternalGroupOperations) _so.servant;
        try {
            // The servant receives the same properties array object the caller passed, since
            // nothing is copied on the local path.
            _self.set_strategy(name, properties);

        return;
        } finally {
            _servant_postinvoke(_so);
        }
    }
    }

    /**
     * Hands over a strategy reference: the remote side marshals it with StrategyHelper, and the
     * local side passes the same object.
     */
    public  void set_custom_strategy(Strategy my_strategy) { 
        while(true) {
        if(!_is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("set_custom_strategy",true);
            com.veltania.LoadBalancing.StrategyHelper.write(_os,my_strategy);
            _is = _invoke(_os);
            return;
            } catch(org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } catch(org.omg.CORBA.portable.ApplicationException _ax) {
                String _id = _ax.getId();
                _is = _ax.getInputStream();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
            } finally {
                _releaseReply(_is);
            }
        }
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("set_custom_strategy", _ob_opsClass);
        if(_so == null)
            continue;
        com.veltania.LoadBalancing.GroupOperations _self = (com.veltania.LoadBalancing.InternalGroupOperations) _so.servant;
        try {
            _self.set_custom_strategy(my_strategy);

        return;
        } finally {
            _servant_postinvoke(_so);
        }
    }
    }

    /**
     * A duplicate member surfaces as MemberExists on both paths. Remotely it is rebuilt from the
     * reply, and locally the servant's exception propagates straight through the try.
     */
    public  void add_member(String member_id)
        throws com.veltania.LoadBalancing.MemberExists { 
        while(true) {
        if(!_is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("add_member",true);
            com.veltania.LoadBalancing.MemberIdHelper.write(_os,member_id);
            _is = _invoke(_os);
            return;
            } catch(org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } catch(org.omg.CORBA.portable.ApplicationException _ax) {
                String _id = _ax.getId();
                _is = _ax.getInputStream();
                if(_id.equals(com.veltania.LoadBalancing.MemberExistsHelper.id()))
                    throw com.veltania.LoadBalancing.MemberExistsHelper.read(_is);
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
            } finally {
                _releaseReply(_is);
            }
        }
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("add_member", _ob_opsClass);
        if(_so == null)
            continue;
        com.veltania.LoadBalancing.GroupOperations _self = (com.veltania.LoadBalancing.InternalGroupOperations) _so.servant;
        try {
            _self.add_member(member_id);

        return;
        } finally {
            _servant_postinvoke(_so);
        }
    }
    }

    /**
     * Mirror of add_member, with MemberNotFound as the only typed exception.
     */
    public  void remove_member(String member_id)
        throws com.veltania.LoadBalancing.MemberNotFound { 
        while(true) {
        if(!_is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("remove_member",true);
            com.veltania.LoadBalancing.MemberIdHelper.write(_os,member_id);
            _is = _invoke(_os);
            return;
            } catch(org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } catch(org.omg.CORBA.portable.ApplicationException _ax) {
                String _id = _ax.getId();
                _is = _ax.getInputStream();
                if(_id.equals(com.veltania.LoadBalancing.MemberNotFoundHelper.id()))
                    throw com.veltania.LoadBalancing.MemberNotFoundHelper.read(_is);
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
            } finally {
                _releaseReply(_is);
            }
        }
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("remove_member", _ob_opsClass);
        if(_so == null)
            continue;
        com.veltania.LoadBalancing.GroupOperations _self = (com.veltania.LoadBalancing.InternalGroupOperations) _so.servant;
        try {
            _self.remove_member(member_id);

        return;
        } finally {
            _servant_postinvoke(_so);
        }
    }
    }

    /**
     * The member id and then the alert are written in that order; MemberNotFound is rebuilt as in
     * the other member operations.
     */
    public  void set_load_alert(String member_id, LoadAlert alert)
        throws com.veltania.LoadBalancing.MemberNotFound { 
        while(true) {
        if(!_is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("set_load_alert",true);
            com.veltania.LoadBalancing.MemberIdHelper.write(_os,member_id);
            com.veltania.LoadBalancing.LoadAlertHelper.write(_os,alert);
            _is = _invoke(_os);
            return;
            } catch(org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } catch(org.omg.CORBA.portable.ApplicationException _ax) {
                String _id = _ax.getId();
                _is = _ax.getInputStream();
                if(_id.equals(com.veltania.LoadBalancing.MemberNotFoundHelper.id()))
                    throw com.veltania.LoadBalancing.MemberNotFoundHelper.read(_is);
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
            } finally {
                _releaseReply(_is);
            }
        }
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("set_load_alert", _ob_opsClass);
        if(_so == null)
            continue;
        com.veltania.LoadBalancing.GroupOperations _self = (com.veltania.LoadBalancing.InternalGroupOperations) _so.servant;
        try {
            _self.set_load_alert(member_id, alert);

        return;
        } finally {
            _servant_postinvoke(_so);
        }
    }
    }

    /**
     * The remote path reads the member ids through MemberIdSeqHelper; the local path returns the
     * servant's own array.
     */
    public  String[] list_members() { 
        while(true) {
        if(!_is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("list_members",true);
            _is = _invoke(_os);
            String _result[] = com.veltania.LoadBalancing.MemberIdSeqHelper.read(_is);
            return _result;
            } catch(org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } catch(org.omg.CORBA.portable.ApplicationException _ax) {
                String _id = _ax.getId();
                _is = _ax.getInputStream();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
            } finally {
                _releaseReply(_is);
            }
        }
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("list_members", _ob_opsClass);
        if(_so == null)
            continue;
        com.veltania.LoadBalancing.GroupOperations _self = (com.veltania.LoadBalancing.InternalGroupOperations) _so.servant;
        try {
            String _returnValue[] = _self.list_members();
            return _returnValue;
        } finally {
            _servant_postinvoke(_so);
        }
    }
    }

    /**
     * There are no arguments and no result, but the request still expects a reply, so the remote
     * call returns only once the server has answered.
     */
    public  void destroy() { 
        while(true) {
        if(!_is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                org.omg.CORBA.portable.OutputStream _os = _request("destroy",true);
            _is = _invoke(_os);
            return;
            } catch(org.omg.CORBA.portable.RemarshalException _rm) {
                continue;
            } catch(org.omg.CORBA.portable.ApplicationException _ax) {
                String _id = _ax.getId();
                _is = _ax.getInputStream();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
            } finally {
                _releaseReply(_is);
            }
        }
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("destroy", _ob_opsClass);
        if(_so == null)
            continue;
        com.veltania.LoadBalancing.GroupOperations _self = (com.veltania.LoadBalancing.InternalGroupOperations) _so.servant;
        try {
            // Any runtime exception from the servant still passes through postinvoke below before
            // it propagates.
            _self.destroy();

        return;
        } finally {
            _servant_postinvoke(_so);
        }
    }
    }

      /**
       * Turns the checked ClassNotFoundException into an Error so the method can be called from a
       * static field initializer; an Error thrown there propagates unchanged out of class
       * initialization.
       */
      static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
