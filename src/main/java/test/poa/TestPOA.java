/*
 * Server-side CORBA skeleton for the Test interface, where a subclass supplies aMethod. The ORB
 * calls _invoke with an operation name, which a binary search over a sorted name table maps to an
 * index. The switch then dispatches that index to a handler that runs aMethod and returns an empty
 * reply, and unknown names raise BAD_OPERATION.
 */
package test.poa;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;

public abstract class TestPOA
   extends org.omg.PortableServer.Servant
   implements InvokeHandler, TestOperations
{
/**
 * Repository IDs returned by _all_interfaces, whatever POA or object id is passed.
 */
static final String[] _ob_ids_ =
{
   "IDL:Test:1.0"
};

public Test _this()
{
   // Narrowing turns the untyped object reference into a typed Test reference.
   return TestHelper.narrow(super._this_object());
}

public Test _this(org.omg.CORBA.ORB orb)
{
   return TestHelper.narrow(super._this_object(orb));
}

public String[] _all_interfaces(POA poa, byte[] objectId)
{
   return _ob_ids_;
}

public OutputStream _invoke(String operationName,
      InputStream inputStream,
      ResponseHandler responseHandler)
{
   // binary search over the sorted operation names
   String[] operationPaths = {"aMethod"};
   int offset = 0;
   int length = operationPaths.length;
   int operationIndex = -1;
   // The search range is half-open; for "aMethod", midpoint 0 compares equal and gives index 0,
   // while any other name ends with index -1.
   while (offset < length)
   {
      int midpoint = (offset + length) / 2;
      int compareResult = operationPaths[midpoint].compareTo(operationName);
      if (compareResult == 0)
      {
         operationIndex = midpoint;
         break;
      }
      else if (compareResult > 0)
         length = midpoint;
      else
         offset = midpoint + 1;
   }
   switch(operationIndex)
   {
      // Case numbers are positions in the sorted table, so any new name must keep the table sorted
      // and its case renumbered.
      case 0:
         return _OB_op_aMethod(inputStream, responseHandler);

      default:
         throw new BAD_OPERATION();
   }
}

private OutputStream _OB_op_aMethod(InputStream _input, ResponseHandler _rh)
{
   Object _arg0 = null;
   aMethod();
   OutputStream _output;
   // The reply is created only after aMethod returns normally and carries no results.
   _output = _rh.createReply();
   return _output;
}

public abstract void aMethod();

} // class TestPOA
