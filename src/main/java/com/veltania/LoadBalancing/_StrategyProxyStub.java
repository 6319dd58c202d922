/*
 * Client-side proxy for a strategy object that reports its name and property list and accepts load
 * reports for individual members. It uses the same loop as the other stubs. Remote calls marshal
 * arguments, invoke, decode the reply and map declared user exceptions, while collocated calls go
 * straight to the servant between pre-invoke and post-invoke. Only push_load takes arguments or
 * declares exceptions; the two getters send bare requests.
 */
package com.veltania.LoadBalancing;

/** 
 * Stub for IDL interface "StrategyProxy"
 */

public class _StrategyProxyStub
    extends org.omg.CORBA.portable.ObjectImpl
    implements StrategyProxy
{
    private static final String[] _ob_ids_ = {
        "IDL:ooc.com/LoadBalancing/StrategyProxy:1.0"};

    public String[] _ids()
    {
        return _ob_ids_;
    }

    /**
     * Expected servant type for local dispatch; the cast of the servant object relies on it.
     */
    public static final Class _ob_opsClass = StrategyProxyOperations.class;

    /** 
     * Operation get_name
     */
    public String get_name()
    {
        while (true) {
        if (!_is_local()) {
            org.omg.CORBA.portable.OutputStream out = null;
            org.omg.CORBA.portable.InputStream _in = null;
            try {
                // Start marshalling inputs
                out = _request("get_name", true);

                // Start unmarshalling outputs
                _in = _invoke(out);
                // The reply carries just the name, read directly as a string.
                return _in.read_string();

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
            // A null result means the servant cannot be used locally now; continue re-evaluates
            // _is_local rather than falling into the remote branch within this pass.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_name", _StrategyProxyStub._ob_opsClass);
            if (_so == null) {
                continue;
            } else {
                StrategyProxyOperations servant = 
                    (StrategyProxyOperations)_so.servant;
                String $result = null;
                try {
                    $result = servant.get_name();
                } finally {
                    _servant_postinvoke(_so);
                }
                return $result;
            }
        }
        }
    }

    /** 
     * Operation get_properties
     */
    public Property[] get_properties()
    {
        while (true) {
        if (!_is_local()) {
            org.omg.CORBA.portable.OutputStream out = null;
            org.omg.CORBA.portable.InputStream _in = null;
            try {
                // Start marshalling inputs
                out = _request("get_properties", true);

                // Start unmarshalling outputs
                _in = _invoke(out);
                // The properties come back as a sequence decoded by its helper into an array.
                return PropertySeqHelper.read(_in);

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
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_properties", _StrategyProxyStub._ob_opsClass);
            if (_so == null) {
                continue;
            } else {
                StrategyProxyOperations servant = 
                    (StrategyProxyOperations)_so.servant;
                Property[] $result = null;
                try {
                    $result = servant.get_properties();
                } finally {
                    _servant_postinvoke(_so);
                }
                return $result;
            }
        }
        }
    }

    /** 
     * Operation push_load
     */
    public void push_load(String memberId, int load)
        throws MemberNotFound, StrategyNotAdaptive
    {
        while (true) {
        if (!_is_local()) {
            org.omg.CORBA.portable.OutputStream out = null;
            org.omg.CORBA.portable.InputStream _in = null;
            try {
                // Start marshalling inputs
                out = _request("push_load", true);
                // Arguments go in declaration order, member id then load; the server reads them in
                // the same order, so reordering these writes breaks the call.
                MemberIdHelper.write(out, memberId);
                // The Java int is written as a CDR unsigned long, which keeps its 32 bits: a load
                // of -1 travels as 0xFFFFFFFF, which a reader expecting unsigned values sees as
                // 4294967295.
                out.write_ulong(load);

                // Start unmarshalling outputs
                _in = _invoke(out);
                return;

            } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                // User exceptions
                String _e = _ax.getId();
                _in = _ax.getInputStream();
                // The reply id decides which of the two declared exceptions to read; each helper
                // reads the body from _in, and an id matching neither becomes UNKNOWN.
                if (_e.equals(MemberNotFoundHelper.id())) {
                    throw MemberNotFoundHelper.read(_in);
                }
                if (_e.equals(StrategyNotAdaptiveHelper.id())) {
                    throw StrategyNotAdaptiveHelper.read(_in);
                }
                throw new org.omg.CORBA.UNKNOWN(
                "Unexpected User Exception: " + _e);
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                // Retry
            } finally {
                // Releases whichever stream _in last held, the normal reply or the exception body;
                // no exit path skips it, including the remarshal retry.
                _releaseReply(_in);
            }
        } else { // Servant is local
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("push_load", _StrategyProxyStub._ob_opsClass);
            if (_so == null) {
                continue;
            } else {
                StrategyProxyOperations servant = 
                    (StrategyProxyOperations)_so.servant;
                try {
                    // The load is passed to the servant unchanged here, with no unsigned
                    // conversion, and MemberNotFound or StrategyNotAdaptive from the servant reach
                    // the caller directly.
                    servant.push_load(memberId, load);
                } finally {
                    // Runs even when the servant throws, so each granted pre-invoke is ended.
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
        }
    }

}
