// Stand-in: a servant built on the tree's test/poa/TestPOA skeleton (IDL:Test:1.0 with aMethod);
// it counts the calls it answers.
package standin.test;

public class Counter_impl extends test.poa.TestPOA
{
    private int calls_;

    public synchronized int calls()
    {
        return calls_;
    }

    public synchronized void aMethod()
    {
        calls_++;
    }
}
