/*
 * Client-side proxy for the IIOPAddress interface, in which each operation takes one of two
 * routes. When the target is remote, it builds a request with _request, writes any argument, sends
 * it through _invoke and reads the result from the reply stream, which _releaseReply then hands
 * back. When the target is collocated, _servant_preinvoke yields the servant and the call goes
 * straight to it as an IIOPAddressOperations, with _servant_postinvoke closing the call. Both
 * routes restart the whole operation on a remarshal request or a missing servant. A user exception
 * from the server becomes CORBA UNKNOWN, since the stub expects none.
 */
package test.ins.URLTest;

/**
 * Request creation, invocation, the locality test and the servant hooks all come from ObjectImpl,
 * which routes them through the delegate set on the object, so an instance is usable only once a
 * delegate has been attached.
 */
public        class _IIOPAddressStub
        extends org.omg.CORBA.portable.ObjectImpl
        implements test.ins.URLTest.IIOPAddress
{
    
    /**
     * Returns the shared static array itself, so a caller that writes into it changes the ids seen
     * by every instance of this stub.
     */
    public String[] _ids ()
    {
        return _ob_ids_;
    }
    
    /**
     * The single repository id this stub reports through _ids.
     */
    private final static String[] _ob_ids_ = {
        "IDL:URLTest/IIOPAddress:1.0",
    };
    
    /**
     * Asks the target for its key string; the remaining operations follow the same pattern and
     * differ only in name, argument and result type.
     */
    public String getKey ()
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = null;
            // _is_local asks the delegate whether the servant is collocated; true picks the
            // direct-call branch below, false the network request.
            if (!_is_local()) {
                try {
                    // The second argument true asks for a reply, which _invoke returns as the
                    // stream the string is read from.
                    _output = _request ("getKey", true);
                    _input = _invoke (_output);
                    // Returning inside the try still runs the finally, so the reply stream is
                    // released after the string has been read.
                    return _input.read_string ();
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                  
                    // A RemarshalException means the ORB wants the request sent again; the method
                    // calls itself to build a new request from scratch, so each repeated remarshal
                    // adds one stack frame.
                    return getKey (        );
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    // The id is the repository id of the user exception; its body stays unread,
                    // and the stream is kept only so the finally block can release it.
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_exception_id);
                } finally {
                    // _input is still null when _request or _invoke threw before a reply existed,
                    // and _releaseReply is called in that case too.
                    _releaseReply (_input);
                }
            } else {
                // _ob_opsClass is passed as the type the collocated servant is expected to
                // implement, alongside the operation name.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("getKey", _ob_opsClass);
                // A null ServantObject means the direct call cannot be made now, so the whole
                // operation starts over; the retry checks _is_local again and may take the remote
                // branch instead.
                if (_so == null) {
                    return getKey (        );
                }
                try {
                    // The cast relies on the servant implementing IIOPAddressOperations, the class
                    // handed to _servant_preinvoke.
                    test.ins.URLTest.IIOPAddressOperations _self = (test.ins.URLTest.IIOPAddressOperations)_so.servant;
                    return _self.getKey (        );
                } finally {
                    // Each successful _servant_preinvoke is paired with _servant_postinvoke even
                    // when the servant throws, so the ORB can end the collocated call.
                    _servant_postinvoke (_so);
                }
            }
        } finally {
        }
    }
    
    /**
     * Fetches the port number from the target by the same remote or collocated route as getKey.
     */
    public short getPort ()
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = null;
            if (!_is_local()) {
                try {
                    _output = _request ("getPort", true);
                    _input = _invoke (_output);
                    // An IDL unsigned short arrives in a Java short, so ports above 32767 come
                    // back negative: 40000 reads as 40000 - 65536 = -25536, and a caller wanting
                    // the real number masks it, since -25536 & 0xFFFF gives 40000.
                    return _input.read_ushort ();
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    return getPort (	);
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_exception_id);
                } finally {
                    _releaseReply (_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("getPort", _ob_opsClass);
                if (_so == null) {
                    return getPort (	);
                }
                try {
                    test.ins.URLTest.IIOPAddressOperations _self = (test.ins.URLTest.IIOPAddressOperations)_so.servant;
                    return _self.getPort (	);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        } finally {
        }
    }
    
    /**
     * Fetches the host name string from the target; reading the reply and releasing it work as in
     * getKey.
     */
    public String getHost ()
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = null;
            if (!_is_local()) {
                try {
                    _output = _request ("getHost", true);
                    _input = _invoke (_output);
                    return _input.read_string ();
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    return getHost (	);
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_exception_id);
                } finally {
                    _releaseReply (_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("getHost", _ob_opsClass);
                if (_so == null) {
                    return getHost (	);
                }
                try {
                    test.ins.URLTest.IIOPAddressOperations _self = (test.ins.URLTest.IIOPAddressOperations)_so.servant;
                    return _self.getHost (	);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        } finally {
        }
    }
    
    /**
     * Fetches the target's address as one string, read from the reply exactly like getHost.
     */
    public String getIIOPAddress ()
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = null;
            if (!_is_local()) {
                try {
                    _output = _request ("getIIOPAddress", true);
                    _input = _invoke (_output);
                    return _input.read_string ();
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    return getIIOPAddress (	);
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_exception_id);
                } finally {
                    _releaseReply (_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("getIIOPAddress", _ob_opsClass);
                if (_so == null) {
                    return getIIOPAddress (	);
                }
                try {
                    test.ins.URLTest.IIOPAddressOperations _self = (test.ins.URLTest.IIOPAddressOperations)_so.servant;
                    return _self.getIIOPAddress (	);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        } finally {
        }
    }
    
    /**
     * Fetches a corbaloc URL string from the target by the same two routes.
     */
    public String getCorbalocURL ()
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = null;
            if (!_is_local()) {
                try {
                    _output = _request ("getCorbalocURL", true);
                    _input = _invoke (_output);
                    return _input.read_string ();
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    return getCorbalocURL (	);
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_exception_id);
                } finally {
                    _releaseReply (_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("getCorbalocURL", _ob_opsClass);
                if (_so == null) {
                    return getCorbalocURL (	);
                }
                try {
                    test.ins.URLTest.IIOPAddressOperations _self = (test.ins.URLTest.IIOPAddressOperations)_so.servant;
                    return _self.getCorbalocURL (	);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        } finally {
        }
    }
    
    /**
     * Operation with no argument and no result; the reply carries no data but is still requested
     * and released so that failures on the server reach the caller.
     */
    public void destroy ()
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = null;
            if (!_is_local()) {
                try {
                    _output = _request ("destroy", true);
                    // The stream is kept only so the finally block can release it; nothing is read
                    // from it.
                    _input = _invoke (_output);
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    // After the retry finishes, control leaves the catch and this frame's finally
                    // releases its own _input, which is still null when _invoke threw.
                    destroy (	);
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_exception_id);
                } finally {
                    _releaseReply (_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("destroy", _ob_opsClass);
                if (_so == null) {
                    destroy (	);
                    // The return skips the try below, which would otherwise read the servant from
                    // a null ServantObject.
                    return;
                }
                try {
                    test.ins.URLTest.IIOPAddressOperations _self = (test.ins.URLTest.IIOPAddressOperations)_so.servant;
                    _self.destroy (	);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        } finally {
        }
    }
    
    /**
     * The only operation here that sends an argument: the string is written into the request
     * before it is invoked.
     */
    public void setString (String timestamp)
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = null;
            if (!_is_local()) {
                try {
                    _output = _request ("setString", true);
                    {
                        // Arguments go into the request stream after _request and before _invoke,
                        // and the order they are written in is the order the server reads them.
                        _output.write_string (timestamp);
                    }
                    _input = _invoke (_output);
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    // The retry passes the same argument, so it is written afresh into the new
                    // request.
                    setString ( timestamp);
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_exception_id);
                } finally {
                    _releaseReply (_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("setString", _ob_opsClass);
                if (_so == null) {
                    // Restarts with the same argument, and the return below keeps a null
                    // ServantObject away from the cast.
                    setString ( timestamp);
                    return;
                }
                try {
                    test.ins.URLTest.IIOPAddressOperations _self = (test.ins.URLTest.IIOPAddressOperations)_so.servant;
                    _self.setString ( timestamp);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        } finally {
        }
    }
    
    /**
     * Fetches a string from the target with no arguments, following the same steps as getKey.
     */
    public String getString ()
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = null;
            if (!_is_local()) {
                try {
                    _output = _request ("getString", true);
                    _input = _invoke (_output);
                    // The string is read before the finally releases the reply stream.
                    return _input.read_string ();
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    return getString (	);
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_exception_id);
                } finally {
                    _releaseReply (_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("getString", _ob_opsClass);
                if (_so == null) {
                    return getString (	);
                }
                try {
                    test.ins.URLTest.IIOPAddressOperations _self = (test.ins.URLTest.IIOPAddressOperations)_so.servant;
                    return _self.getString (	);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        } finally {
        }
    }
    
    /**
     * Sends an operation with no argument and no result, handled step for step like destroy.
     */
    public void deactivate ()
    {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = null;
            if (!_is_local()) {
                try {
                    _output = _request ("deactivate", true);
                    _input = _invoke (_output);
                } catch (org.omg.CORBA.portable.RemarshalException _exception) {
                    deactivate (	);
                } catch (org.omg.CORBA.portable.ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    _input = _exception.getInputStream();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_exception_id);
                } finally {
                    _releaseReply (_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("deactivate", _ob_opsClass);
                if (_so == null) {
                    // A retry that succeeds returns here, and the return below skips the direct
                    // call on a null ServantObject.
                    deactivate (	);
                    return;
                }
                try {
                    test.ins.URLTest.IIOPAddressOperations _self = (test.ins.URLTest.IIOPAddressOperations)_so.servant;
                    // The servant runs on the caller's thread, so any exception it throws passes
                    // straight to the caller after _servant_postinvoke has run.
                    _self.deactivate (	);
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        } finally {
        }
    }
    
    // Type-specific CORBA::Object operations
    public static final Class      _ob_opsClass = test.ins.URLTest.IIOPAddressOperations.class;
    
}
