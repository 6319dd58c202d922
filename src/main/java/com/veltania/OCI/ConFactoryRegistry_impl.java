package com.veltania.OCI;

//
// The ORB's registry of ConFactory objects, served as the initial
// reference OCIConFactoryRegistry; plug-ins add their factories
//
public final class ConFactoryRegistry_impl
    extends org.omg.CORBA.LocalObject
    implements ConFactoryRegistry
{
    private java.util.Vector factories_ = new java.util.Vector();

    public synchronized void
    add_factory(ConFactory factory)
        throws FactoryAlreadyExists
    {
	for(int i = 0; i < factories_.size(); i++)
	{
	    if(((ConFactory)factories_.elementAt(i)).id().equals(factory.id()))
	    {
		throw new FactoryAlreadyExists(factory.id());
	    }
	}
	factories_.addElement(factory);
    }

    public synchronized ConFactory[]
    get_factories()
    {
	ConFactory[] result = new ConFactory[factories_.size()];
	factories_.copyInto(result);
	return result;
    }
}
