/*
 * Client-side proxy for the CORBA interface with repository id IDL:Test:1.0, forwarding each
 * operation either over the ORB or straight to a servant in the same address space. Every
 * operation has the same shape: _is_local picks the path. The remote path is _request, write
 * arguments, _invoke, read any results, then _releaseReply in finally. The local path is
 * _servant_preinvoke with _ob_opsClass, cast to TestOperations, call, then _servant_postinvoke in
 * finally. A RemarshalException or a null ServantObject makes the method call itself again, and
 * any user-exception reply is turned into CORBA UNKNOWN.
 */
package test.local;

/**
* test/local/_TestStub.java .
*/

public class _TestStub extends     org.omg.CORBA.portable.ObjectImpl
			implements test.local.Test
{

  /**
   * Repository ids this stub reports through _ids; the single entry is the type id of the Test
   * interface.
   */
  private static final String _ob_ids_[] = {
	  "IDL:Test:1.0"
  };

  /**
   * Passed to _servant_preinvoke as the expected operations type, so the servant handed back can
   * be cast to TestOperations below.
   */
  public static final Class _ob_opsClass = test.local.TestOperations.class;

  /**
   * Returns the shared static array itself, so callers must not modify its contents.
   */
  public String[] _ids ()
  {
    return _ob_ids_;
  }

  public void say (String something)
  {
    /**
	 * 判断当前stub 是否与servant在同一个addr_space
	 */
    if (!_is_local())
      {
        org.omg.CORBA.portable.OutputStream _out = null;
        org.omg.CORBA.portable.InputStream _in = null;
        try {
          // The second argument true asks for a reply, so _invoke waits for the server to answer
          // even though say reads no result.
          _out = _request ("say", true);
          _out.write_string (something);
          // _in is kept only so the finally block can release the reply stream.
          _in = _invoke (_out);
        }
        catch (org.omg.CORBA.portable.RemarshalException _exception) {
          // The ORB asks for the request to be sent again; the recursive call builds a fresh
          // request, and say returns once that call completes.
          say (something);
        }
        catch (org.omg.CORBA.portable.ApplicationException _exception) {
          String _exception_id = _exception.getId ();
          _in = _exception.getInputStream ();
          // Any user exception in the reply becomes UNKNOWN carrying the exception's repository
          // id. The reply stream is stored in _in first so finally still releases it.
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_exception_id);
        }
        finally {
          // Runs on every exit from the remote path; _in is still null if the call failed before a
          // reply stream was obtained.
          _releaseReply (_in);
        }
      }
    else
      {
        // A non-null ServantObject must be paired with _servant_postinvoke, which the finally
        // below guarantees even if the servant throws.
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("say", _ob_opsClass);
        if (_so == null)
          {
            // Null means the servant cannot be used locally now; calling say again re-runs the
            // _is_local check, so the retry may take the remote path.
            say (something);            // try again
            return;
          }
        test.local.TestOperations _self = (test.local.TestOperations) _so.servant;
        try {
          _self.say (something);
        }
        finally {
          _servant_postinvoke (_so);
        }
      }
  }

  public void intest (test.local.Test v)
  {
    /**
	 * 判断当前stub 是否与servant在同一个addr_space
	 */
    if (!_is_local())
      {
        org.omg.CORBA.portable.OutputStream _out = null;
        org.omg.CORBA.portable.InputStream _in = null;
        try {
          _out = _request ("intest", true);
          // TestHelper marshals the object reference v into the request.
          test.local.TestHelper.write (_out, v);
          _in = _invoke (_out);
        }
        catch (org.omg.CORBA.portable.RemarshalException _exception) {
          intest (v);
        }
        catch (org.omg.CORBA.portable.ApplicationException _exception) {
          String _exception_id = _exception.getId ();
          _in = _exception.getInputStream ();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_exception_id);
        }
        finally {
          _releaseReply (_in);
        }
      }
    else
      {
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("intest", _ob_opsClass);
        if (_so == null)
          {
            intest (v);            // try again
            return;
          }
        test.local.TestOperations _self = (test.local.TestOperations) _so.servant;
        try {
          _self.intest (v);
        }
        finally {
          _servant_postinvoke (_so);
        }
      }
  }

  public void inany (org.omg.CORBA.Any v)
  {
    /**
	 * 判断当前stub 是否与servant在同一个addr_space
	 */
    if (!_is_local())
      {
        org.omg.CORBA.portable.OutputStream _out = null;
        org.omg.CORBA.portable.InputStream _in = null;
        try {
          _out = _request ("inany", true);
          // write_any writes the Any's TypeCode together with its value.
          _out.write_any (v);
          _in = _invoke (_out);
        }
        catch (org.omg.CORBA.portable.RemarshalException _exception) {
          inany (v);
        }
        catch (org.omg.CORBA.portable.ApplicationException _exception) {
          String _exception_id = _exception.getId ();
          _in = _exception.getInputStream ();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_exception_id);
        }
        finally {
          _releaseReply (_in);
        }
      }
    else
      {
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("inany", _ob_opsClass);
        if (_so == null)
          {
            inany (v);            // try again
            return;
          }
        test.local.TestOperations _self = (test.local.TestOperations) _so.servant;
        try {
          _self.inany (v);
        }
        finally {
          _servant_postinvoke (_so);
        }
      }
  }

  public void outany (org.omg.CORBA.AnyHolder v)
  {
    /**
	 * 判断当前stub 是否与servant在同一个addr_space
	 */
    if (!_is_local())
      {
        org.omg.CORBA.portable.OutputStream _out = null;
        org.omg.CORBA.portable.InputStream _in = null;
        try {
          // outany writes no arguments; the holder is only filled from the reply.
          _out = _request ("outany", true);
          _in = _invoke (_out);
          org.omg.CORBA.Any _result = _in.read_any ();
          // The Any read from the reply replaces whatever the caller's holder held before.
          v.value = _result;
        }
        catch (org.omg.CORBA.portable.RemarshalException _exception) {
          // The recursive call fills v itself, so nothing more is done here.
          outany (v);
        }
        catch (org.omg.CORBA.portable.ApplicationException _exception) {
          String _exception_id = _exception.getId ();
          _in = _exception.getInputStream ();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_exception_id);
        }
        finally {
          _releaseReply (_in);
        }
      }
    else
      {
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("outany", _ob_opsClass);
        if (_so == null)
          {
            outany (v);            // try again
            return;
          }
        test.local.TestOperations _self = (test.local.TestOperations) _so.servant;
        try {
          // Locally the holder object itself goes to the servant, which sets v.value directly,
          // with no marshalling.
          _self.outany (v);
        }
        finally {
          _servant_postinvoke (_so);
        }
      }
  }

  public test.local.Test returntest ()
  {
    if (!_is_local())
      {
        org.omg.CORBA.portable.OutputStream _out = null;
        org.omg.CORBA.portable.InputStream _in = null;
        try {
          _out = _request ("returntest", true);
          _in = _invoke (_out);
          // The reply carries an object reference, unmarshalled by TestHelper into a Test.
          test.local.Test _result = test.local.TestHelper.read (_in);
          return _result;
        }
        catch (org.omg.CORBA.portable.RemarshalException _exception) {
          // Unlike the void operations, the retry's result is returned to the caller.
          return returntest ();
        }
        catch (org.omg.CORBA.portable.ApplicationException _exception) {
          String _exception_id = _exception.getId ();
          _in = _exception.getInputStream ();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_exception_id);
        }
        finally {
          _releaseReply (_in);
        }
      }
    else
      {
        /**
		   * 如果test server在同一个地址空间内
		   */
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("returntest", _ob_opsClass);
        if (_so == null)
          {
            // Returns whatever the repeated call yields, remote or local.
            return returntest ();            // try again
          }
        test.local.TestOperations _self = (test.local.TestOperations) _so.servant;
        try {
          return _self.returntest ();
        }
        finally {
          _servant_postinvoke (_so);
        }
      }
  }

  public void shutdown ()
  {
    if (!_is_local())
      {
        org.omg.CORBA.portable.OutputStream _out = null;
        org.omg.CORBA.portable.InputStream _in = null;
        try {
          // shutdown sends no arguments and reads nothing, but still waits for the reply before
          // returning.
          _out = _request ("shutdown", true);
          _in = _invoke (_out);
        }
        catch (org.omg.CORBA.portable.RemarshalException _exception) {
          shutdown ();
        }
        catch (org.omg.CORBA.portable.ApplicationException _exception) {
          String _exception_id = _exception.getId ();
          _in = _exception.getInputStream ();
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_exception_id);
        }
        finally {
          _releaseReply (_in);
        }
      }
    else
      {
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("shutdown", _ob_opsClass);
        if (_so == null)
          {
            shutdown ();            // try again
            return;
          }
        test.local.TestOperations _self = (test.local.TestOperations) _so.servant;
        try {
          _self.shutdown ();
        }
        finally {
          _servant_postinvoke (_so);
        }
      }
  }
} // class _TestStub
