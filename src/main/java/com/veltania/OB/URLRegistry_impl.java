package com.veltania.OB;

//
// The ORB's URL registry, served as the initial reference
// URLRegistry; it holds the corbaloc scheme
//
public final class URLRegistry_impl
    extends org.omg.CORBA.LocalObject
    implements URLRegistry
{
    private URLScheme corbaloc_ = new CorbalocURLScheme_impl();

    public URLScheme
    find_scheme(String name)
    {
	return corbaloc_.name().equals(name) ? corbaloc_ : null;
    }
}
