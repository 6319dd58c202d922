/*
 * Client proxy for the one-method Test interface: aMethod either sends a request that expects a
 * reply or, for a local target, calls the servant directly.
 */
package test.poa;

public class _TestStub extends org.omg.CORBA.portable.ObjectImpl
			implements test.poa.Test
{

  private static final String _ob_ids_[] = {
	  "IDL:Test:1.0"
  };

  public static final Class _ob_opsClass = test.poa.TestOperations.class;

  public String[] _ids ()
  {
    return _ob_ids_;
  }

  public void aMethod ()
  {
    if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try {
          _in = _invoke (_request ("aMethod", true));
        }
        catch (org.omg.CORBA.portable.RemarshalException _exception) {
          // A remarshal retries the call by invoking aMethod again recursively.
          aMethod ();
        }
        catch (org.omg.CORBA.portable.ApplicationException _exception) {
          _in = _exception.getInputStream ();
          // aMethod declares no user exceptions, so any that is reported becomes UNKNOWN naming
          // its id.
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_exception.getId ());
        }
        finally {
          _releaseReply (_in);
        }
      }
    else
      {
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("aMethod", _ob_opsClass);
        if (_so == null)
          {
            // With no usable servant the call starts over, which checks _is_local again.
            aMethod ();            // try again
            return;
          }
        test.poa.TestOperations _self = (test.poa.TestOperations) _so.servant;
        try {
          _self.aMethod ();
        }
        finally {
          // Released even when the servant throws.
          _servant_postinvoke (_so);
        }
      }
  }
} // class _TestStub
