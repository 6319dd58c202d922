package com.veltania.OBCORBA;

import com.veltania.OB.Logger;

//
// The product's ORB. It creates a JacORB ORB and hands every operation on
// to it; it adds the product's properties, logger, request timeout policy
// and initial references.
//
public final class ORB_impl extends com.veltania.CORBA.ORB
{
    //
    // The request timeout policy type (milliseconds)
    //
    private static final int REQUEST_TIMEOUT_POLICY_TYPE = 0x4F4F0005;

    //
    // The ORB_impl being initialised by this thread
    //
    private static final ThreadLocal initializing_ = new ThreadLocal();

    private org.omg.CORBA.ORB orb_;

    private java.util.Properties properties_;

    private Logger logger_;

    private java.util.Hashtable initialReferences_ = new java.util.Hashtable();

    static
    {
        ORBSingleton_impl._OB_install();
    }

    //
    // Creates an ORB; the ORB's own -ORB options are taken out of args
    //
    public static org.omg.CORBA.ORB init(org.omg.CORBA.StringSeqHolder args,
                                         java.util.Properties props,
                                         Logger logger)
    {
        ORB_impl orb = new ORB_impl();
        orb.logger_ = logger;
        orb.set_parameters(args.value, props);

        java.util.Vector rest = new java.util.Vector();
        for(int i = 0; i < args.value.length; i++)
        {
            if(!args.value[i].startsWith("-ORB"))
                rest.addElement(args.value[i]);
            else if(i + 1 < args.value.length &&
                    !args.value[i + 1].startsWith("-"))
                i++;
        }
        args.value = new String[rest.size()];
        rest.copyInto(args.value);
        return orb;
    }

    protected void set_parameters(String[] args, java.util.Properties props)
    {
        _OB_registerInitialReference("OCIConFactoryRegistry",
            new com.veltania.OCI.ConFactoryRegistry_impl());
        _OB_registerInitialReference("OCIAccFactoryRegistry",
            new com.veltania.OCI.AccFactoryRegistry_impl());
        _OB_registerInitialReference("URLRegistry",
            new com.veltania.OB.URLRegistry_impl());
        properties_ = new java.util.Properties();
        properties_.putAll(System.getProperties());
        if(props != null)
            properties_.putAll(props);

        java.util.Properties engine = new java.util.Properties();
        engine.putAll(properties_);
        engine.put("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
        engine.put("org.omg.CORBA.ORBSingletonClass",
                   "org.jacorb.orb.ORBSingleton");
        //
        // An ORB initializer's error fails the ORB's start
        //
        if(!engine.containsKey("jacorb.orb_initializer.fail_on_error"))
            engine.put("jacorb.orb_initializer.fail_on_error", "true");

        //
        // The iiop endpoint's --host and --port are the engine's listen
        // address
        //
        String[] endpoints =
            properties_.getProperty("ooc.orb.oa.endpoint", "").split(",");
        for(int i = 0; i < endpoints.length; i++)
        {
            String[] w = endpoints[i].trim().split("\\s+");
            for(int j = 1; w[0].equals("iiop") && j + 1 < w.length; j++)
            {
                if(w[j].equals("--host"))
                    engine.put("OAIAddr", w[j + 1]);
                else if(w[j].equals("--port"))
                    engine.put("OAPort", w[j + 1]);
            }
        }

        initializing_.set(this);
        try
        {
            org.omg.CORBA.ORB orb =
                org.omg.CORBA.ORB.init(args == null ? new String[0] : args,
                                       engine);
            if(orb_ == null)
                orb_ = orb;
        }
        finally
        {
            initializing_.set(null);
        }
    }

    protected void set_parameters(java.applet.Applet app,
                                  java.util.Properties props)
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    //
    // The ORB_impl whose ORB initializers are running, given the engine's
    // ORBInitInfo
    //
    public static ORB_impl _OB_orbFor(org.omg.PortableInterceptor.ORBInitInfo info)
    {
        ORB_impl orb = (ORB_impl)initializing_.get();
        if(orb != null && orb.orb_ == null &&
           info instanceof org.jacorb.orb.portableInterceptor.ORBInitInfoImpl)
            orb.orb_ = ((org.jacorb.orb.portableInterceptor.ORBInitInfoImpl)info).getORB();
        return orb;
    }

    //
    // The engine's ORB
    //
    public org.omg.CORBA.ORB _OB_orb()
    {
        return orb_;
    }

    public java.util.Properties properties()
    {
        return properties_;
    }

    public synchronized Logger logger()
    {
        if(logger_ == null)
            logger_ = new com.veltania.OB.Logger_impl();
        return logger_;
    }

    //
    // Serves a local object, such as a registry, as an initial reference
    //
    public void _OB_registerInitialReference(String name,
                                             org.omg.CORBA.Object obj)
    {
        initialReferences_.put(name, obj);
    }

    public org.omg.CORBA.Object resolve_initial_references(String name)
        throws org.omg.CORBA.ORBPackage.InvalidName
    {
        org.omg.CORBA.Object obj =
            (org.omg.CORBA.Object)initialReferences_.get(name);
        if(obj != null)
            return obj;
        return orb_.resolve_initial_references(name);
    }

    public String[] list_initial_services()
    {
        return orb_.list_initial_services();
    }

    public org.omg.CORBA.Policy create_policy(int type, org.omg.CORBA.Any val)
        throws org.omg.CORBA.PolicyError
    {
        if(type != REQUEST_TIMEOUT_POLICY_TYPE)
            return orb_.create_policy(type, val);

        long ms;
        if(val.type().kind() == org.omg.CORBA.TCKind.tk_ulong)
            ms = val.extract_ulong() & 0xffffffffL;
        else
            ms = val.extract_long();
        org.omg.CORBA.Any any = orb_.create_any();
        org.omg.TimeBase.TimeTHelper.insert(any, ms * 10000);
        return orb_.create_policy(
            org.omg.Messaging.RELATIVE_RT_TIMEOUT_POLICY_TYPE.value, any);
    }

    //
    // Everything else is handed on to the engine
    //

    public String id()
    {
        return ((org.omg.CORBA_2_5.ORB) orb_).id();
    }

    public void register_initial_reference(String p0, org.omg.CORBA.Object p1) throws org.omg.CORBA.ORBPackage.InvalidName
    {
        ((org.omg.CORBA_2_5.ORB) orb_).register_initial_reference(p0, p1);
    }

    public org.omg.CORBA.TypeCode create_local_interface_tc(String p0, String p1)
    {
        return ((org.omg.CORBA_2_5.ORB) orb_).create_local_interface_tc(p0, p1);
    }

    public org.omg.CORBA.Object get_value_def(String p0)
    {
        return ((org.omg.CORBA_2_3.ORB) orb_).get_value_def(p0);
    }

    public org.omg.CORBA.portable.ValueFactory register_value_factory(String p0, org.omg.CORBA.portable.ValueFactory p1)
    {
        return ((org.omg.CORBA_2_3.ORB) orb_).register_value_factory(p0, p1);
    }

    public void unregister_value_factory(String p0)
    {
        ((org.omg.CORBA_2_3.ORB) orb_).unregister_value_factory(p0);
    }

    public org.omg.CORBA.portable.ValueFactory lookup_value_factory(String p0)
    {
        return ((org.omg.CORBA_2_3.ORB) orb_).lookup_value_factory(p0);
    }

    public void set_delegate(java.lang.Object p0)
    {
        ((org.omg.CORBA_2_3.ORB) orb_).set_delegate(p0);
    }

    public void run()
    {
        orb_.run();
    }

    public void shutdown(boolean p0)
    {
        orb_.shutdown(p0);
    }

    public void connect(org.omg.CORBA.Object p0)
    {
        orb_.connect(p0);
    }

    public void destroy()
    {
        orb_.destroy();
    }

    public org.omg.CORBA.Object string_to_object(String p0)
    {
        return orb_.string_to_object(p0);
    }

    public String object_to_string(org.omg.CORBA.Object p0)
    {
        return orb_.object_to_string(p0);
    }

    public org.omg.CORBA.NVList create_list(int p0)
    {
        return orb_.create_list(p0);
    }

    public org.omg.CORBA.NVList create_operation_list(org.omg.CORBA.Object p0)
    {
        return orb_.create_operation_list(p0);
    }

    public org.omg.CORBA.NamedValue create_named_value(String p0, org.omg.CORBA.Any p1, int p2)
    {
        return orb_.create_named_value(p0, p1, p2);
    }

    public org.omg.CORBA.ExceptionList create_exception_list()
    {
        return orb_.create_exception_list();
    }

    public org.omg.CORBA.ContextList create_context_list()
    {
        return orb_.create_context_list();
    }

    public org.omg.CORBA.Context get_default_context()
    {
        return orb_.get_default_context();
    }

    public org.omg.CORBA.Environment create_environment()
    {
        return orb_.create_environment();
    }

    public void send_multiple_requests_oneway(org.omg.CORBA.Request[] p0)
    {
        orb_.send_multiple_requests_oneway(p0);
    }

    public void send_multiple_requests_deferred(org.omg.CORBA.Request[] p0)
    {
        orb_.send_multiple_requests_deferred(p0);
    }

    public boolean poll_next_response()
    {
        return orb_.poll_next_response();
    }

    public org.omg.CORBA.Request get_next_response() throws org.omg.CORBA.WrongTransaction
    {
        return orb_.get_next_response();
    }

    public boolean get_service_information(short p0, org.omg.CORBA.ServiceInformationHolder p1)
    {
        return orb_.get_service_information(p0, p1);
    }

    public org.omg.CORBA.TypeCode create_struct_tc(String p0, String p1, org.omg.CORBA.StructMember[] p2)
    {
        return orb_.create_struct_tc(p0, p1, p2);
    }

    public org.omg.CORBA.TypeCode create_union_tc(String p0, String p1, org.omg.CORBA.TypeCode p2, org.omg.CORBA.UnionMember[] p3)
    {
        return orb_.create_union_tc(p0, p1, p2, p3);
    }

    public org.omg.CORBA.TypeCode create_enum_tc(String p0, String p1, String[] p2)
    {
        return orb_.create_enum_tc(p0, p1, p2);
    }

    public org.omg.CORBA.TypeCode create_alias_tc(String p0, String p1, org.omg.CORBA.TypeCode p2)
    {
        return orb_.create_alias_tc(p0, p1, p2);
    }

    public org.omg.CORBA.TypeCode create_exception_tc(String p0, String p1, org.omg.CORBA.StructMember[] p2)
    {
        return orb_.create_exception_tc(p0, p1, p2);
    }

    public org.omg.CORBA.TypeCode create_interface_tc(String p0, String p1)
    {
        return orb_.create_interface_tc(p0, p1);
    }

    public org.omg.CORBA.TypeCode create_string_tc(int p0)
    {
        return orb_.create_string_tc(p0);
    }

    public org.omg.CORBA.TypeCode create_wstring_tc(int p0)
    {
        return orb_.create_wstring_tc(p0);
    }

    public org.omg.CORBA.TypeCode create_fixed_tc(short p0, short p1)
    {
        return orb_.create_fixed_tc(p0, p1);
    }

    public org.omg.CORBA.TypeCode create_sequence_tc(int p0, org.omg.CORBA.TypeCode p1)
    {
        return orb_.create_sequence_tc(p0, p1);
    }

    public org.omg.CORBA.TypeCode create_recursive_sequence_tc(int p0, int p1)
    {
        return orb_.create_recursive_sequence_tc(p0, p1);
    }

    public org.omg.CORBA.TypeCode create_array_tc(int p0, org.omg.CORBA.TypeCode p1)
    {
        return orb_.create_array_tc(p0, p1);
    }

    public org.omg.CORBA.TypeCode create_value_tc(String p0, String p1, short p2, org.omg.CORBA.TypeCode p3, org.omg.CORBA.ValueMember[] p4)
    {
        return orb_.create_value_tc(p0, p1, p2, p3, p4);
    }

    public org.omg.CORBA.TypeCode create_value_box_tc(String p0, String p1, org.omg.CORBA.TypeCode p2)
    {
        return orb_.create_value_box_tc(p0, p1, p2);
    }

    public org.omg.CORBA.TypeCode create_native_tc(String p0, String p1)
    {
        return orb_.create_native_tc(p0, p1);
    }

    public org.omg.CORBA.TypeCode create_recursive_tc(String p0)
    {
        return orb_.create_recursive_tc(p0);
    }

    public org.omg.CORBA.TypeCode create_abstract_interface_tc(String p0, String p1)
    {
        return orb_.create_abstract_interface_tc(p0, p1);
    }

    public org.omg.CORBA.Current get_current()
    {
        return orb_.get_current();
    }

    public void disconnect(org.omg.CORBA.Object p0)
    {
        orb_.disconnect(p0);
    }

    public boolean work_pending()
    {
        return orb_.work_pending();
    }

    public void perform_work()
    {
        orb_.perform_work();
    }

    public org.omg.CORBA.TypeCode get_primitive_tc(org.omg.CORBA.TCKind p0)
    {
        return orb_.get_primitive_tc(p0);
    }

    public org.omg.CORBA.Any create_any()
    {
        return orb_.create_any();
    }

    public org.omg.CORBA.portable.OutputStream create_output_stream()
    {
        return orb_.create_output_stream();
    }

    public String exception_to_string(org.omg.CORBA.SystemException p0)
    {
        return orb_.exception_to_string(p0);
    }
}
