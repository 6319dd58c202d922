//
// Stand-in: the part of an ORT-capable ORB engine that JacORB 3.9 lacks.
// For a POA it gives the ORB's IOR interceptors an IORInfo extension
// (OBPortableInterceptor.IORInfo: the POA's policies, its template and its
// current factory) in components_established, and then makes the POA's
// references with the current factory, as such an engine does.
//
package standin.lb;

import org.omg.PortableInterceptor.*;

public final class MemberPOAEngine extends org.omg.CORBA.LocalObject
    implements com.veltania.OBPortableInterceptor.IORInfo
{
    private final org.omg.CORBA.Policy[] policies_;
    private final ObjectReferenceTemplate template_;
    private ObjectReferenceFactory factory_;

    //
    // Runs the IOR interceptors of the ORB (an ORB_impl) for the POA,
    // created with the given policies
    //
    public MemberPOAEngine(org.omg.CORBA.ORB orb, org.omg.PortableServer.POA poa,
                           org.omg.CORBA.Policy[] policies)
        throws Exception
    {
        policies_ = policies;
        template_ = new POATemplate(orb, poa);
        factory_ = template_;

        org.jacorb.orb.ORB engine = (org.jacorb.orb.ORB)
            ((com.veltania.OBCORBA.ORB_impl)orb)._OB_orb();
        if(engine.getInterceptorManager() == null)
            return;
        java.lang.reflect.Field f = org.jacorb.orb.portableInterceptor.
            AbstractInterceptorIterator.class.getDeclaredField("interceptors");
        f.setAccessible(true);
        Interceptor[] interceptors = (Interceptor[])
            f.get(engine.getInterceptorManager().getIORIterator());
        for(int i = 0; i < interceptors.length; i++)
            if(interceptors[i] instanceof IORInterceptor_3_0)
                ((IORInterceptor_3_0)interceptors[i]).components_established(this);
    }

    //
    // The POA's reference for an object id
    //
    public org.omg.CORBA.Object reference(byte[] oid, String repository_id)
    {
        return factory_.make_object(repository_id, oid);
    }

    public org.omg.CORBA.Policy get_effective_policy(int type)
    {
        for(int i = 0; i < policies_.length; i++)
            if(policies_[i].policy_type() == type)
                return policies_[i];
        throw new org.omg.CORBA.INV_POLICY();
    }

    public void add_ior_component(org.omg.IOP.TaggedComponent c)
    {
        throw new org.omg.CORBA.BAD_INV_ORDER();
    }

    public void add_ior_component_to_profile(org.omg.IOP.TaggedComponent c, int id)
    {
        throw new org.omg.CORBA.BAD_INV_ORDER();
    }

    public ObjectReferenceTemplate adapter_template()
    {
        return template_;
    }

    public ObjectReferenceFactory current_factory()
    {
        return factory_;
    }

    public void current_factory(ObjectReferenceFactory factory)
    {
        factory_ = factory;
    }
}
