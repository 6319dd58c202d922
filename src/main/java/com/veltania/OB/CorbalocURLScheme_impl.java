/*
 * Keeps a table of CorbalocProtocol plug-ins keyed by each protocol's name for the "corbaloc"
 * scheme. Every table access is synchronized on the instance. destroy calls destroy on each
 * registered protocol, then empties the table.
 */
package com.veltania.OB;

import com.veltania.OB.CorbalocURLSchemePackage.ProtocolAlreadyExists;

//
// The corbaloc scheme: transport plug-ins add a CorbalocProtocol
// for each protocol name they parse
//
public final class CorbalocURLScheme_impl
    extends org.omg.CORBA.LocalObject
    implements CorbalocURLScheme
{
    private java.util.Hashtable protocols_ = new java.util.Hashtable();

    public String
    name()
    {
	return "corbaloc";
    }

    public synchronized CorbalocProtocol
    find_protocol(String name)
    {
	// An unregistered name gives null.
	return (CorbalocProtocol)protocols_.get(name);
    }

    public synchronized void
    add_protocol(CorbalocProtocol protocol)
        throws ProtocolAlreadyExists
    {
	// The first protocol registered under a name stays; a second one with that name raises
	// ProtocolAlreadyExists, giving the name as reason.
	if(protocols_.containsKey(protocol.name()))
	{
	    throw new ProtocolAlreadyExists(protocol.name());
	}
	protocols_.put(protocol.name(), protocol);
    }

    public synchronized void
    destroy()
    {
	java.util.Enumeration e = protocols_.elements();
	while(e.hasMoreElements())
	{
	    ((CorbalocProtocol)e.nextElement()).destroy();
	}
	// Once cleared, lookups return null and names can be registered again.
	protocols_.clear();
    }
}
