/*
 * Client proxy for a properties iterator. Each of its four operations takes one of two paths. On
 * the remote path it marshals a request, invokes it through the ORB and unmarshals the reply. When
 * _is_local reports a collocated servant, it calls PropertiesIteratorOperations directly. Every
 * method loops, so a RemarshalException, or a null result from _servant_preinvoke, restarts the
 * call from the top.
 */
package org.omg.CosPropertyService;

import org.omg.CORBA.UNKNOWN;

public class _PropertiesIteratorStub extends org.omg.CORBA.portable.ObjectImpl implements org.omg.CosPropertyService.PropertiesIterator
{

  /**
   * Returns the shared static array itself, not a copy.
   */
  public String[] _ids ()
  {
    return __ids;
  }

  private static final String[] __ids = {
    "IDL:omg.org/CosPropertyService/PropertiesIterator:1.0"};

  // Operations interface used when the servant is collocated
  public static final Class _ob_opsClass = org.omg.CosPropertyService.PropertiesIteratorOperations.class;

  public void reset ()
  {
    while (true)
      {
        // Remote path: the true argument to _request means a reply is expected.
        if (!_is_local ())
          {
            org.omg.CORBA.portable.InputStream _in = null;
            try
              {
                org.omg.CORBA.portable.OutputStream _out = _request ("reset", true);
                _in = _invoke (_out);
                return;
              }
            catch (org.omg.CORBA.portable.RemarshalException _ex)
              {
                // The ORB asks for the request to be sent again, so the loop rebuilds it from the
                // start.
                continue;
              }
            catch (org.omg.CORBA.portable.ApplicationException _ex)
              {
                // reset declares no user exceptions, so any user exception reply becomes the
                // system exception UNKNOWN carrying its id. The reply stream is kept so that
                // finally releases it.
                String _id = _ex.getId ();
                _in = _ex.getInputStream ();
                throw new UNKNOWN ("Unexpected User Exception: " + _id);
              }
            finally
              {
                // Runs on every exit, retries included; _in is still null if _invoke threw before
                // returning.
                _releaseReply (_in);
              }
          }
        else
          {
            // Local path: a null ServantObject means the servant cannot be used in-process now,
            // and the loop retries, possibly on the remote path.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("reset", _ob_opsClass);
            if (_so == null)
              continue;
            org.omg.CosPropertyService.PropertiesIteratorOperations _self = (org.omg.CosPropertyService.PropertiesIteratorOperations) _so.servant;
            try
              {
                _self.reset ();
                return;
              }
            finally
              {
                // Pairs each successful preinvoke, even when the servant throws.
                _servant_postinvoke (_so);
              }
          }
      }
  }

  public boolean next_one (org.omg.CosPropertyService.PropertyHolder p)
  {
    while (true)
      {
        if (!_is_local ())
          {
            org.omg.CORBA.portable.InputStream _in = null;
            try
              {
                org.omg.CORBA.portable.OutputStream _out = _request ("next_one", true);
                _in = _invoke (_out);
                // The reply holds the boolean result before the out parameter, so these reads must
                // stay in this order.
                boolean $result = _in.read_boolean ();
                // p changes only after the result has been read; if reading throws, its old value
                // stays.
                p.value = org.omg.CosPropertyService.PropertyHelper.read (_in);
                return $result;
              }
            catch (org.omg.CORBA.portable.RemarshalException _ex)
              {
                continue;
              }
            catch (org.omg.CORBA.portable.ApplicationException _ex)
              {
                String _id = _ex.getId ();
                _in = _ex.getInputStream ();
                throw new UNKNOWN ("Unexpected User Exception: " + _id);
              }
            finally
              {
                _releaseReply (_in);
              }
          }
        else
          {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("next_one", _ob_opsClass);
            if (_so == null)
              continue;
            org.omg.CosPropertyService.PropertiesIteratorOperations _self = (org.omg.CosPropertyService.PropertiesIteratorOperations) _so.servant;
            try
              {
                // In the local case the servant fills p itself.
                return _self.next_one (p);
              }
            finally
              {
                _servant_postinvoke (_so);
              }
          }
      }
  }

  public boolean next_n (int how_many, org.omg.CosPropertyService.PropertiesHolder p)
  {
    while (true)
      {
        if (!_is_local ())
          {
            org.omg.CORBA.portable.InputStream _in = null;
            try
              {
                org.omg.CORBA.portable.OutputStream _out = _request ("next_n", true);
                // how_many is sent as an unsigned 32-bit value, so a negative int such as -1
                // arrives as 4294967295.
                _out.write_ulong (how_many);
                _in = _invoke (_out);
                boolean $result = _in.read_boolean ();
                // The out sequence follows the boolean result in the reply.
                p.value = org.omg.CosPropertyService.PropertiesHelper.read (_in);
                return $result;
              }
            catch (org.omg.CORBA.portable.RemarshalException _ex)
              {
                continue;
              }
            catch (org.omg.CORBA.portable.ApplicationException _ex)
              {
                String _id = _ex.getId ();
                _in = _ex.getInputStream ();
                throw new UNKNOWN ("Unexpected User Exception: " + _id);
              }
            finally
              {
                _releaseReply (_in);
              }
          }
        else
          {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("next_n", _ob_opsClass);
            if (_so == null)
              continue;
            org.omg.CosPropertyService.PropertiesIteratorOperations _self = (org.omg.CosPropertyService.PropertiesIteratorOperations) _so.servant;
            try
              {
                return _self.next_n (how_many, p);
              }
            finally
              {
                _servant_postinvoke (_so);
              }
          }
      }
  }

  /**
   * Same retry and exception handling as reset; only the operation name differs.
   */
  public void destroy ()
  {
    while (true)
      {
        if (!_is_local ())
          {
            org.omg.CORBA.portable.InputStream _in = null;
            try
              {
                org.omg.CORBA.portable.OutputStream _out = _request ("destroy", true);
                _in = _invoke (_out);
                return;
              }
            catch (org.omg.CORBA.portable.RemarshalException _ex)
              {
                continue;
              }
            catch (org.omg.CORBA.portable.ApplicationException _ex)
              {
                String _id = _ex.getId ();
                _in = _ex.getInputStream ();
                throw new UNKNOWN ("Unexpected User Exception: " + _id);
              }
            finally
              {
                _releaseReply (_in);
              }
          }
        else
          {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("destroy", _ob_opsClass);
            if (_so == null)
              continue;
            org.omg.CosPropertyService.PropertiesIteratorOperations _self = (org.omg.CosPropertyService.PropertiesIteratorOperations) _so.servant;
            try
              {
                _self.destroy ();
                return;
              }
            finally
              {
                _servant_postinvoke (_so);
              }
          }
      }
  }

} // class _PropertiesIteratorStub
