/*
 * Client-side proxy for a one-operation alert interface. alert takes no arguments and returns
 * nothing. It is either sent as a request that waits for its reply or, when the servant is
 * collocated, called directly on it. Remarshal signals and unavailable local servants loop back
 * and retry.
 */
package com.veltania.LoadBalancing;

/** 
 * Stub for IDL interface "LoadAlert"
 */

public class _LoadAlertStub
    extends org.omg.CORBA.portable.ObjectImpl
    implements LoadAlert
{
    private static final String[] _ob_ids_ = {
        "IDL:ooc.com/LoadBalancing/LoadAlert:1.0"};

    public String[] _ids()
    {
        return _ob_ids_;
    }

    public static final Class _ob_opsClass = LoadAlertOperations.class;

    /** 
     * Operation alert
     */
    public void alert()
    {
        while (true) {
        if (!_is_local()) {
            org.omg.CORBA.portable.OutputStream out = null;
            org.omg.CORBA.portable.InputStream _in = null;
            try {
                // Start marshalling inputs
                out = _request("alert", true);

                // Start unmarshalling outputs
                _in = _invoke(out);
                return;

            } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                // User exceptions
                String _e = _ax.getId();
                _in = _ax.getInputStream();
                // alert declares no user exceptions, so any user exception id is raised as CORBA
                // UNKNOWN with the id in its message.
                throw new org.omg.CORBA.UNKNOWN(
                "Unexpected User Exception: " + _e);
            } catch (org.omg.CORBA.portable.RemarshalException ex) {
                // Retry
            } finally {
                _releaseReply(_in);
            }
        } else { // Servant is local
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("alert", _LoadAlertStub._ob_opsClass);
            if (_so == null) {
                // No local servant object was granted, so the loop re-checks locality and may send
                // the call remotely instead.
                continue;
            } else {
                LoadAlertOperations servant = 
                    (LoadAlertOperations)_so.servant;
                try {
                    servant.alert();
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
        }
    }

}
