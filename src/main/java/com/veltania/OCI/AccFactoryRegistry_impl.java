package com.veltania.OCI;

//
// The ORB's registry of AccFactory objects, served as the initial
// reference OCIAccFactoryRegistry; plug-ins add their factories
//
public final class AccFactoryRegistry_impl
    extends org.omg.CORBA.LocalObject
    implements AccFactoryRegistry
{
    private java.util.Vector factories_ = new java.util.Vector();

    public synchronized void
    add_factory(AccFactory factory)
        throws FactoryAlreadyExists
    {
	for(int i = 0; i < factories_.size(); i++)
	{
	    if(((AccFactory)factories_.elementAt(i)).id().equals(factory.id()))
	    {
		throw new FactoryAlreadyExists(factory.id());
	    }
	}
	factories_.addElement(factory);
    }

    public synchronized AccFactory[]
    get_factories()
    {
	AccFactory[] result = new AccFactory[factories_.size()];
	factories_.copyInto(result);
	return result;
    }
}
