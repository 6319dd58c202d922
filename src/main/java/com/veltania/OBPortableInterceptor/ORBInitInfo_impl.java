/*
 * Wraps an engine ORBInitInfo for ORB initializers: orb() asks ORB_impl for the ORB_impl being
 * initialised on the calling thread, and each other call goes unchanged to the wrapped info, its
 * exceptions passing through.
 */
package com.veltania.OBPortableInterceptor;

import org.omg.PortableInterceptor.ORBInitInfoPackage.DuplicateName;
import org.omg.PortableInterceptor.ORBInitInfoPackage.InvalidName;

//
// The product's ORBInitInfo over the engine's: orb() gives the ORB_impl
// being initialised, everything else is handed on
//
final class ORBInitInfo_impl extends org.omg.CORBA.LocalObject
    implements ORBInitInfo
{
    /**
     * The engine's info, also passed to _OB_orbFor so it can fill in the engine ORB.
     */
    private org.omg.PortableInterceptor.ORBInitInfo info_;

    ORBInitInfo_impl(org.omg.PortableInterceptor.ORBInitInfo info)
    {
        info_ = info;
    }

    public org.omg.CORBA.ORB orb()
    {
        // Gives the ORB_impl only while its set_parameters runs on this thread, else null; the
        // first call may also store the engine ORB in it.
        return com.veltania.OBCORBA.ORB_impl._OB_orbFor(info_);
    }

    public String[] arguments()
    {
        return info_.arguments();
    }

    public String orb_id()
    {
        return info_.orb_id();
    }

    public org.omg.IOP.CodecFactory codec_factory()
    {
        return info_.codec_factory();
    }

    public void register_initial_reference(String id, org.omg.CORBA.Object obj)
        throws InvalidName
    {
        info_.register_initial_reference(id, obj);
    }

    public org.omg.CORBA.Object resolve_initial_references(String id)
        throws InvalidName
    {
        return info_.resolve_initial_references(id);
    }

    public void add_client_request_interceptor(
        org.omg.PortableInterceptor.ClientRequestInterceptor interceptor)
        throws DuplicateName
    {
        // Interceptors are registered with the engine, so DuplicateName comes from it.
        info_.add_client_request_interceptor(interceptor);
    }

    public void add_server_request_interceptor(
        org.omg.PortableInterceptor.ServerRequestInterceptor interceptor)
        throws DuplicateName
    {
        info_.add_server_request_interceptor(interceptor);
    }

    public void add_ior_interceptor(
        org.omg.PortableInterceptor.IORInterceptor interceptor)
        throws DuplicateName
    {
        info_.add_ior_interceptor(interceptor);
    }

    public int allocate_slot_id()
    {
        return info_.allocate_slot_id();
    }

    public void register_policy_factory(int type,
        org.omg.PortableInterceptor.PolicyFactory factory)
    {
        info_.register_policy_factory(type, factory);
    }
}
