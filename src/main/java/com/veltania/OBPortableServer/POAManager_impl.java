package com.veltania.OBPortableServer;

import org.omg.PortableServer.POAManagerPackage.AdapterInactive;
import org.omg.PortableServer.POAManagerPackage.State;

/**
 * A POAManager over a POA manager of the JacORB engine. Its acceptors are
 * the IIOP listen endpoints of the engine's ORB, with the host and port
 * that ORB publishes in its object references.
 */
final class POAManager_impl
    extends org.omg.CORBA.LocalObject
    implements POAManager
{
    private org.omg.PortableServer.POAManager manager_;

    POAManager_impl(org.omg.PortableServer.POAManager manager)
    {
	manager_ = manager;
    }

    public void activate() throws AdapterInactive
    {
	manager_.activate();
    }

    public void hold_requests(boolean wait) throws AdapterInactive
    {
	manager_.hold_requests(wait);
    }

    public void discard_requests(boolean wait) throws AdapterInactive
    {
	manager_.discard_requests(wait);
    }

    public void deactivate(boolean etherealize, boolean wait)
	throws AdapterInactive
    {
	manager_.deactivate(etherealize, wait);
    }

    public State get_state()
    {
	return manager_.get_state();
    }

    public com.veltania.OCI.Acceptor[] get_acceptors() throws AdapterInactive
    {
	if (manager_.get_state() == State.INACTIVE)
	    throw new AdapterInactive();

	java.util.ArrayList acceptors = new java.util.ArrayList();
	java.util.Iterator i =
	    _OB_engineORB().getBasicAdapter().getEndpointProfiles().iterator();
	while (i.hasNext()) {
	    java.lang.Object profile = i.next();
	    if (profile instanceof org.jacorb.orb.iiop.IIOPProfile) {
		org.jacorb.orb.iiop.IIOPAddress addr =
		    (org.jacorb.orb.iiop.IIOPAddress)
		    ((org.jacorb.orb.iiop.IIOPProfile)profile).getAddress();
		acceptors.add(new com.veltania.OCI.IIOP.Acceptor_impl(
				  addr.getHostName(), addr.getPort()));
	    }
	}
	return (com.veltania.OCI.Acceptor[])acceptors.toArray(
	    new com.veltania.OCI.Acceptor[acceptors.size()]);
    }

    //
    // JacORB's POA manager keeps its ORB in a private field and offers no
    // accessor for it.
    //
    private org.jacorb.orb.ORB _OB_engineORB()
    {
	try {
	    java.lang.reflect.Field f =
		org.jacorb.poa.POAManager.class.getDeclaredField("orb");
	    f.setAccessible(true);
	    return (org.jacorb.orb.ORB)f.get(manager_);
	} catch (ReflectiveOperationException ex) {
	    throw new org.omg.CORBA.INTERNAL(ex.toString());
	}
    }
}
