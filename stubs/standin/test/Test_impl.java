// Stand-in: the servant behind IDL:Test:1.0 (package test.local) that the tree's _TestStub calls:
// it says what it is told, calls back the objects passed to it, keeps an any and shuts its ORB down.
package standin.test;

import java.util.ArrayList;
import java.util.List;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.ORB;

import test.local.Test;
import test.local.TestPOA;

public class Test_impl extends TestPOA
{
    private final ORB orb_;
    private final List<String> said_ = new ArrayList<>();
    private Any any_;

    public Test_impl(ORB orb)
    {
        orb_ = orb;
        any_ = orb.create_any();
    }

    public synchronized List<String> said()
    {
        return new ArrayList<>(said_);
    }

    public synchronized void say(String something)
    {
        said_.add(something);
        System.out.println("server says: " + something);
    }

    public void intest(Test v)
    {
        v.say("called back by intest");
    }

    public synchronized void inany(Any v)
    {
        any_ = v;
    }

    public synchronized void outany(AnyHolder v)
    {
        v.value = any_;
    }

    public Test returntest()
    {
        return _this(orb_);
    }

    public void shutdown()
    {
        orb_.shutdown(false);
    }
}
