/*
 * Client-side proxy for a load-balancing group: each Group operation either goes straight to an
 * in-process servant or is sent as a request through the ORB. Every method runs the same loop.
 * When _is_local reports a collocated object, it fetches the servant with _servant_preinvoke,
 * calls the matching GroupOperations method and releases the servant with _servant_postinvoke.
 * Otherwise it marshals the arguments into a request, invokes it, reads the reply through the
 * type's helper and releases the reply. The only state the methods share is the static operations
 * class used to match collocated servants and the fixed repository ID list. Declared user
 * exceptions are rebuilt from the reply, and any other user exception id becomes a CORBA UNKNOWN.
 */
package com.veltania.LoadBalancing;

public class _GroupStub extends org.omg.CORBA.portable.ObjectImpl implements com.veltania.LoadBalancing.Group {

    /**
     * The constructor attaches no delegate, so one must be set before any operation is called,
     * because _is_local, _request, _invoke and the servant calls inherited from ObjectImpl all go
     * through it.
     */
    public _GroupStub() {
    }

    /**
     * The single repository ID this proxy reports as its type; _ids hands back this array itself
     * rather than a new one.
     */
    private static final String _ob_ids_[] = {
        "IDL:ooc.com/LoadBalancing/Group:1.0"
    };

    public String[] _ids() {
        return _ob_ids_;
    }

    // Operations interface used to look up a collocated servant
    public final static java.lang.Class _ob_opsClass = 
        (_GroupStub.opsClassCache == null) ? (_GroupStub.opsClassCache = _GroupStub.loadClass("com.veltania.LoadBalancing.GroupOperations")) : _GroupStub.opsClassCache;
    /**
     * The _ob_opsClass initializer runs first during class initialization, while this field still
     * holds its default null, so loadClass resolves the operations interface and the result is
     * stored in both fields. This field has no initializer of its own; giving it one would make it
     * run after that line and overwrite the cached value.
     */
    static java.lang.Class opsClassCache;

    /**
     * Resolves a class by name and turns a missing class into NoClassDefFoundError carrying the
     * original message; because the static initializer calls it, such a failure stops _GroupStub
     * from initializing at all.
     */
    static java.lang.Class loadClass(java.lang.String name)
    {
        try {
            return java.lang.Class.forName(name);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    // Each operation retries until it completes: a collocated servant that is not
    // available or a remarshal request sends it round the loop again.
    public String get_id(){

        // The loop ends only by a return or a thrown exception, and each pass asks _is_local
        // again, so a pass that ends in continue may take the other branch next time.
        while (true) {
            if (_is_local()) { 
                // _ob_opsClass tells the ORB which interface the servant is expected to implement,
                // which is the type the cast below relies on; a null result sends control back to
                // the top of the loop.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_id", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                com.veltania.LoadBalancing.GroupOperations _self = (com.veltania.LoadBalancing.GroupOperations) _so.servant;
                try {
                    return _self.get_id();
                } finally {
                    // Runs in finally so the servant obtained by preinvoke is released whether the
                    // servant's method returns or throws.
                    _servant_postinvoke(_so);
                }
            } else {
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    // The boolean true asks for a reply, and the name must be the IDL operation
                    // name the server dispatches on.
                    org.omg.CORBA.portable.OutputStream _output = _request("get_id",true);
                    // The reply stream is kept in _input so the finally block can release it after
                    // the result has been read.
                    _input = _invoke(_output);
                    // The reply body is a single GroupId, which GroupIdHelper reads back as a
                    // String.
                    return com.veltania.LoadBalancing.GroupIdHelper.read(_input);
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    // RemarshalException means the request has to be built and sent again, so the
                    // next pass marshals the arguments afresh rather than reusing this stream.
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // The exception's stream is stored in _input so the finally releases it too;
                    // get_id declares no user exceptions, so every id ends in UNKNOWN.
                    _input = _exception.getInputStream();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
        }
    }

    public org.omg.CORBA.Object get_ior(String key, byte[] id){

        while (true) {
            if (_is_local()) { 
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_ior", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                com.veltania.LoadBalancing.GroupOperations _self = (com.veltania.LoadBalancing.GroupOperations) _so.servant;
                try {
                    // The collocated path hands key and the same id array object to the servant,
                    // with no marshalling.
                    return _self.get_ior(key, id);
                } finally {
                    _servant_postinvoke(_so);
                }
            } else {
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = _request("get_ior",true);
                    // Arguments go into the stream in IDL parameter order, key and then the
                    // ObjectId, because the server reads them back in that order.
                    _output.write_string(key);
                    com.veltania.LoadBalancing.ObjectIdHelper.write(_output, id);
                    _input = _invoke(_output);
                    // The result comes back as an untyped object reference; no narrowing is done
                    // here.
                    return _input.read_Object();
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
        }
    }

    public com.veltania.LoadBalancing.StrategyProxy get_strategy_proxy(){

        while (true) {
            if (_is_local()) { 
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_strategy_proxy", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                com.veltania.LoadBalancing.GroupOperations _self = (com.veltania.LoadBalancing.GroupOperations) _so.servant;
                try {
                    return _self.get_strategy_proxy();
                } finally {
                    _servant_postinvoke(_so);
                }
            } else {
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = _request("get_strategy_proxy",true);
                    _input = _invoke(_output);
                    // StrategyProxyHelper reads the reference from the reply and returns it as the
                    // StrategyProxy type.
                    return com.veltania.LoadBalancing.StrategyProxyHelper.read(_input);
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
        }
    }

    public void set_strategy(String name, com.veltania.LoadBalancing.Property[] props)
        throws com.veltania.LoadBalancing.StrategyNotFound,
               com.veltania.LoadBalancing.InvalidProperties
    {

        while (true) {
            if (_is_local()) { 
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("set_strategy", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                com.veltania.LoadBalancing.GroupOperations _self = (com.veltania.LoadBalancing.GroupOperations) _so.servant;
                try {
                    // A StrategyNotFound or InvalidProperties thrown by a local servant reaches
                    // the caller unchanged, after the finally has released the servant.
                    _self.set_strategy(name, props);
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            } else {
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = _request("set_strategy",true);
                    _output.write_string(name);
                    com.veltania.LoadBalancing.PropertySeqHelper.write(_output, props);
                    _input = _invoke(_output);
                    // A void operation's normal reply has no body, so the method returns right
                    // after _invoke, and the finally still releases the reply.
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                    // Declared exceptions are matched by repository id; for example, a reply whose
                    // id equals StrategyNotFoundHelper.id() is read into a StrategyNotFound and
                    // thrown, while an id matching neither helper falls through to UNKNOWN.
                    if (_exception_id.equals(com.veltania.LoadBalancing.StrategyNotFoundHelper.id())) {
                        throw com.veltania.LoadBalancing.StrategyNotFoundHelper.read(_input);
                    } else if (_exception_id.equals(com.veltania.LoadBalancing.InvalidPropertiesHelper.id())) {
                        throw com.veltania.LoadBalancing.InvalidPropertiesHelper.read(_input);
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
        }
    }

    public void set_custom_strategy(final com.veltania.LoadBalancing.Strategy str){

        while (true) {
            if (_is_local()) { 
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("set_custom_strategy", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                com.veltania.LoadBalancing.GroupOperations _self = (com.veltania.LoadBalancing.GroupOperations) _so.servant;
                try {
                    _self.set_custom_strategy(str);
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            } else {
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = _request("set_custom_strategy",true);
                    // The strategy is the only argument, and with no declared user exceptions
                    // every ApplicationException from this call ends as UNKNOWN.
                    com.veltania.LoadBalancing.StrategyHelper.write(_output, str);
                    _input = _invoke(_output);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
        }
    }

    public void add_member(String id)
        throws com.veltania.LoadBalancing.MemberExists
    {

        while (true) {
            if (_is_local()) { 
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("add_member", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                com.veltania.LoadBalancing.GroupOperations _self = (com.veltania.LoadBalancing.GroupOperations) _so.servant;
                try {
                    // A MemberExists thrown by a local servant reaches the caller directly,
                    // without any repository id matching.
                    _self.add_member(id);
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            } else {
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = _request("add_member",true);
                    // The id is written through MemberIdHelper, the MemberId alias the server
                    // expects, rather than with write_string.
                    com.veltania.LoadBalancing.MemberIdHelper.write(_output, id);
                    _input = _invoke(_output);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                    if (_exception_id.equals(com.veltania.LoadBalancing.MemberExistsHelper.id())) {
                        // MemberExists is the only user exception this operation turns back into a
                        // typed exception.
                        throw com.veltania.LoadBalancing.MemberExistsHelper.read(_input);
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
        }
    }

    public void remove_member(String id)
        throws com.veltania.LoadBalancing.MemberNotFound
    {

        while (true) {
            if (_is_local()) { 
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("remove_member", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                com.veltania.LoadBalancing.GroupOperations _self = (com.veltania.LoadBalancing.GroupOperations) _so.servant;
                try {
                    _self.remove_member(id);
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            } else {
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = _request("remove_member",true);
                    // Same request layout as add_member: one MemberId and nothing else.
                    com.veltania.LoadBalancing.MemberIdHelper.write(_output, id);
                    _input = _invoke(_output);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                    if (_exception_id.equals(com.veltania.LoadBalancing.MemberNotFoundHelper.id())) {
                        // A MemberNotFound is rebuilt from the reply; any other id becomes
                        // UNKNOWN.
                        throw com.veltania.LoadBalancing.MemberNotFoundHelper.read(_input);
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
        }
    }

    public void set_load_alert(String id, com.veltania.LoadBalancing.LoadAlert alert)
        throws com.veltania.LoadBalancing.MemberNotFound
    {

        while (true) {
            if (_is_local()) { 
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("set_load_alert", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                com.veltania.LoadBalancing.GroupOperations _self = (com.veltania.LoadBalancing.GroupOperations) _so.servant;
                try {
                    // The collocated servant gets the same alert object, not a copy read back from
                    // a stream.
                    _self.set_load_alert(id, alert);
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            } else {
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = _request("set_load_alert",true);
                    // The member id is written first and then the alert, matching the parameter
                    // order the server reads.
                    com.veltania.LoadBalancing.MemberIdHelper.write(_output, id);
                    com.veltania.LoadBalancing.LoadAlertHelper.write(_output, alert);
                    _input = _invoke(_output);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                    if (_exception_id.equals(com.veltania.LoadBalancing.MemberNotFoundHelper.id())) {
                        // As in remove_member, MemberNotFound is the only declared exception
                        // mapped from the reply.
                        throw com.veltania.LoadBalancing.MemberNotFoundHelper.read(_input);
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
        }
    }

    public String[] list_members(){

        while (true) {
            if (_is_local()) { 
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("list_members", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                com.veltania.LoadBalancing.GroupOperations _self = (com.veltania.LoadBalancing.GroupOperations) _so.servant;
                try {
                    // The local path returns whatever array the servant produces, without the
                    // stream round trip the remote path makes.
                    return _self.list_members();
                } finally {
                    _servant_postinvoke(_so);
                }
            } else {
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = _request("list_members",true);
                    _input = _invoke(_output);
                    // MemberIdSeqHelper reads the whole sequence of member ids into a String
                    // array.
                    return com.veltania.LoadBalancing.MemberIdSeqHelper.read(_input);
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
        }
    }

    public void destroy(){

        while (true) {
            if (_is_local()) { 
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("destroy", _ob_opsClass);
                if (_so == null) {
                    continue;
                }
                com.veltania.LoadBalancing.GroupOperations _self = (com.veltania.LoadBalancing.GroupOperations) _so.servant;
                try {
                    // Only the servant's return ends the loop here; _servant_postinvoke still runs
                    // before control leaves.
                    _self.destroy();
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            } else {
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = _request("destroy",true);
                    // After a normal reply the method returns at once, and the finally releases
                    // the reply.
                    _input = _invoke(_output);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                    // destroy declares no user exceptions, so any id the server reports is wrapped
                    // in UNKNOWN.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
                } finally {
                    _releaseReply(_input);
                }
            }
        }
    }

}
