/*
 * Wraps an engine ORB and hands it most operations, adding the product's properties, logger, local
 * initial references and a millisecond request timeout policy. init builds the ORB_impl, sets its
 * logger, and calls set_parameters, which merges properties, registers the OCI and URL registries
 * and starts the engine ORB through ORB.init. While that runs, a thread-local points at the
 * ORB_impl so ORB initializers can reach it through _OB_orbFor, which may also fill in the engine
 * ORB early. Forwarded calls use the engine ORB, so they work only once it has been set by one of
 * these two paths.
 */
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

    /**
     * The engine's ORB that forwarded calls go to; null until ORB.init returns or an ORB
     * initializer supplies it through _OB_orbFor.
     */
    private org.omg.CORBA.ORB orb_;

    /**
     * System properties overlaid with the caller's properties; set by set_parameters.
     */
    private java.util.Properties properties_;

    /**
     * Taken from init; when null, logger() makes a default logger on first use.
     */
    private Logger logger_;

    /**
     * Local objects served by name ahead of the engine's initial references.
     */
    private java.util.Hashtable initialReferences_ = new java.util.Hashtable();

    /**
     * Loading this class installs the product's singleton, so later ORB.init() calls with no
     * arguments return one that is an org.omg.CORBA_2_4.ORB.
     */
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
        // The logger is set before set_parameters, so logger() called by an ORB initializer during
        // it returns this logger rather than making a default.
        orb.logger_ = logger;
        // The engine gets the full argument list, -ORB options included, before they are taken out
        // below.
        orb.set_parameters(args.value, props);

        java.util.Vector rest = new java.util.Vector();
        // Each argument starting with "-ORB" is dropped, and so is the next one when it exists and
        // does not start with "-"; {"-ORBX", "v", "-ORBY", "-a", "b"} leaves {"-a", "b"}.
        for(int i = 0; i < args.value.length; i++)
        {
            if(!args.value[i].startsWith("-ORB"))
                rest.addElement(args.value[i]);
            else if(i + 1 < args.value.length &&
                    !args.value[i + 1].startsWith("-"))
                i++;
        }
        // The caller's holder now holds only the remaining arguments.
        args.value = new String[rest.size()];
        rest.copyInto(args.value);
        return orb;
    }

    /**
     * Builds the merged properties and the engine's properties, registers the local registries and
     * starts the engine ORB; init calls it before filtering the arguments.
     */
    protected void set_parameters(String[] args, java.util.Properties props)
    {
        // These names are answered locally by resolve_initial_references, ahead of any engine
        // reference of the same name.
        _OB_registerInitialReference("OCIConFactoryRegistry",
            new com.veltania.OCI.ConFactoryRegistry_impl());
        _OB_registerInitialReference("OCIAccFactoryRegistry",
            new com.veltania.OCI.AccFactoryRegistry_impl());
        _OB_registerInitialReference("URLRegistry",
            new com.veltania.OB.URLRegistry_impl());
        // The caller's properties go in last, so on a clash they win over system properties.
        properties_ = new java.util.Properties();
        properties_.putAll(System.getProperties());
        if(props != null)
            properties_.putAll(props);

        // A separate copy, so the engine class settings below do not appear in properties().
        java.util.Properties engine = new java.util.Properties();
        engine.putAll(properties_);
        // Forced whatever the merged properties say, so ORB.init below creates the engine's ORB
        // and singleton classes.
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
        // With "iiop --port 5000, other --port 6000" only the iiop endpoint counts and OAPort
        // becomes "5000"; an absent property gives one empty word, which is not "iiop", so nothing
        // is set; a later iiop endpoint overwrites an earlier one's values.
        for(int i = 0; i < endpoints.length; i++)
        {
            String[] w = endpoints[i].trim().split("\\s+");
            // The condition also stops before the last word, since an option there has no value
            // after it.
            for(int j = 1; w[0].equals("iiop") && j + 1 < w.length; j++)
            {
                if(w[j].equals("--host"))
                    engine.put("OAIAddr", w[j + 1]);
                else if(w[j].equals("--port"))
                    engine.put("OAPort", w[j + 1]);
            }
        }

        // Set before ORB.init so ORB initializers run by the engine on this thread can reach this
        // ORB_impl through _OB_orbFor; being thread-local, it is not seen by inits on other
        // threads.
        initializing_.set(this);
        try
        {
            // A null argument array becomes an empty one.
            org.omg.CORBA.ORB orb =
                org.omg.CORBA.ORB.init(args == null ? new String[0] : args,
                                       engine);
            // _OB_orbFor may already have set orb_ from an initializer's info; then that value is
            // kept.
            if(orb_ == null)
                orb_ = orb;
        }
        finally
        {
            // Cleared in finally, so a failed start leaves no ORB_impl behind for this thread.
            initializing_.set(null);
        }
    }

    protected void set_parameters(java.applet.Applet app,
                                  java.util.Properties props)
    {
        // Starting from an applet is not supported; each call raises NO_IMPLEMENT.
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    //
    // The ORB_impl whose ORB initializers are running, given the engine's
    // ORBInitInfo
    //
    public static ORB_impl _OB_orbFor(org.omg.PortableInterceptor.ORBInitInfo info)
    {
        // Null when no set_parameters is running on the calling thread.
        ORB_impl orb = (ORB_impl)initializing_.get();
        // Fills orb_ from the engine's init info when it is not yet set, so calls forwarded by
        // this ORB_impl work while initializers run, before ORB.init has returned; other
        // ORBInitInfo kinds leave it unset.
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
        // Synchronized, so concurrent first calls make only one default logger.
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
        // Registering a second object under the same name replaces the first.
        initialReferences_.put(name, obj);
    }

    public org.omg.CORBA.Object resolve_initial_references(String name)
        throws org.omg.CORBA.ORBPackage.InvalidName
    {
        org.omg.CORBA.Object obj =
            (org.omg.CORBA.Object)initialReferences_.get(name);
        // Local objects come first; names not held here go to the engine, and any InvalidName
        // comes from it.
        if(obj != null)
            return obj;
        return orb_.resolve_initial_references(name);
    }

    public String[] list_initial_services()
    {
        // Only the engine's list; the locally registered names are not added.
        return orb_.list_initial_services();
    }

    public org.omg.CORBA.Policy create_policy(int type, org.omg.CORBA.Any val)
        throws org.omg.CORBA.PolicyError
    {
        // Every other policy type passes unchanged to the engine.
        if(type != REQUEST_TIMEOUT_POLICY_TYPE)
            return orb_.create_policy(type, val);

        long ms;
        // An unsigned long is masked to its unsigned value; any other Any is read as a long, and
        // extract_long raises BAD_OPERATION when it holds none.
        if(val.type().kind() == org.omg.CORBA.TCKind.tk_ulong)
            ms = val.extract_ulong() & 0xffffffffL;
        else
            ms = val.extract_long();
        org.omg.CORBA.Any any = orb_.create_any();
        // TimeT counts 100-nanosecond units, so 1500 ms becomes 15000000, a relative round-trip
        // timeout of 1.5 seconds.
        org.omg.TimeBase.TimeTHelper.insert(any, ms * 10000);
        return orb_.create_policy(
            org.omg.Messaging.RELATIVE_RT_TIMEOUT_POLICY_TYPE.value, any);
    }

    //
    // Everything else is handed on to the engine
    //

    public String id()
    {
        // These casts need the engine ORB to be an org.omg.CORBA_2_5.ORB or org.omg.CORBA_2_3.ORB;
        // otherwise a ClassCastException results.
        return ((org.omg.CORBA_2_5.ORB) orb_).id();
    }

    public void register_initial_reference(String id, org.omg.CORBA.Object obj) throws org.omg.CORBA.ORBPackage.InvalidName
    {
        ((org.omg.CORBA_2_5.ORB) orb_).register_initial_reference(id, obj);
    }

    public org.omg.CORBA.TypeCode create_local_interface_tc(String id, String name)
    {
        return ((org.omg.CORBA_2_5.ORB) orb_).create_local_interface_tc(id, name);
    }

    public org.omg.CORBA.Object get_value_def(String repid)
    {
        return ((org.omg.CORBA_2_3.ORB) orb_).get_value_def(repid);
    }

    public org.omg.CORBA.portable.ValueFactory register_value_factory(String id, org.omg.CORBA.portable.ValueFactory factory)
    {
        return ((org.omg.CORBA_2_3.ORB) orb_).register_value_factory(id, factory);
    }

    public void unregister_value_factory(String id)
    {
        ((org.omg.CORBA_2_3.ORB) orb_).unregister_value_factory(id);
    }

    public org.omg.CORBA.portable.ValueFactory lookup_value_factory(String id)
    {
        return ((org.omg.CORBA_2_3.ORB) orb_).lookup_value_factory(id);
    }

    public void set_delegate(java.lang.Object wrapper)
    {
        ((org.omg.CORBA_2_3.ORB) orb_).set_delegate(wrapper);
    }

    public void run()
    {
        orb_.run();
    }

    public void shutdown(boolean wait_for_completion)
    {
        orb_.shutdown(wait_for_completion);
    }

    public void connect(org.omg.CORBA.Object obj)
    {
        orb_.connect(obj);
    }

    public void destroy()
    {
        orb_.destroy();
    }

    public org.omg.CORBA.Object string_to_object(String str)
    {
        return orb_.string_to_object(str);
    }

    public String object_to_string(org.omg.CORBA.Object obj)
    {
        return orb_.object_to_string(obj);
    }

    public org.omg.CORBA.NVList create_list(int count)
    {
        return orb_.create_list(count);
    }

    public org.omg.CORBA.NVList create_operation_list(org.omg.CORBA.Object oper)
    {
        return orb_.create_operation_list(oper);
    }

    public org.omg.CORBA.NamedValue create_named_value(String s, org.omg.CORBA.Any any, int flags)
    {
        return orb_.create_named_value(s, any, flags);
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

    public void send_multiple_requests_oneway(org.omg.CORBA.Request[] req)
    {
        orb_.send_multiple_requests_oneway(req);
    }

    public void send_multiple_requests_deferred(org.omg.CORBA.Request[] req)
    {
        orb_.send_multiple_requests_deferred(req);
    }

    public boolean poll_next_response()
    {
        return orb_.poll_next_response();
    }

    public org.omg.CORBA.Request get_next_response() throws org.omg.CORBA.WrongTransaction
    {
        return orb_.get_next_response();
    }

    public boolean get_service_information(short service_type, org.omg.CORBA.ServiceInformationHolder service_info)
    {
        return orb_.get_service_information(service_type, service_info);
    }

    public org.omg.CORBA.TypeCode create_struct_tc(String id, String name, org.omg.CORBA.StructMember[] members)
    {
        return orb_.create_struct_tc(id, name, members);
    }

    public org.omg.CORBA.TypeCode create_union_tc(String id, String name, org.omg.CORBA.TypeCode discriminator_type, org.omg.CORBA.UnionMember[] members)
    {
        return orb_.create_union_tc(id, name, discriminator_type, members);
    }

    public org.omg.CORBA.TypeCode create_enum_tc(String id, String name, String[] members)
    {
        return orb_.create_enum_tc(id, name, members);
    }

    public org.omg.CORBA.TypeCode create_alias_tc(String id, String name, org.omg.CORBA.TypeCode original_type)
    {
        return orb_.create_alias_tc(id, name, original_type);
    }

    public org.omg.CORBA.TypeCode create_exception_tc(String id, String name, org.omg.CORBA.StructMember[] members)
    {
        return orb_.create_exception_tc(id, name, members);
    }

    public org.omg.CORBA.TypeCode create_interface_tc(String id, String name)
    {
        return orb_.create_interface_tc(id, name);
    }

    public org.omg.CORBA.TypeCode create_string_tc(int bound)
    {
        return orb_.create_string_tc(bound);
    }

    public org.omg.CORBA.TypeCode create_wstring_tc(int bound)
    {
        return orb_.create_wstring_tc(bound);
    }

    public org.omg.CORBA.TypeCode create_fixed_tc(short digits, short scale)
    {
        return orb_.create_fixed_tc(digits, scale);
    }

    public org.omg.CORBA.TypeCode create_sequence_tc(int bound, org.omg.CORBA.TypeCode element_type)
    {
        return orb_.create_sequence_tc(bound, element_type);
    }

    public org.omg.CORBA.TypeCode create_recursive_sequence_tc(int bound, int offset)
    {
        return orb_.create_recursive_sequence_tc(bound, offset);
    }

    public org.omg.CORBA.TypeCode create_array_tc(int length, org.omg.CORBA.TypeCode element_type)
    {
        return orb_.create_array_tc(length, element_type);
    }

    public org.omg.CORBA.TypeCode create_value_tc(String id, String name, short type_modifier, org.omg.CORBA.TypeCode concrete_base, org.omg.CORBA.ValueMember[] members)
    {
        return orb_.create_value_tc(id, name, type_modifier, concrete_base, members);
    }

    public org.omg.CORBA.TypeCode create_value_box_tc(String id, String name, org.omg.CORBA.TypeCode boxed_type)
    {
        return orb_.create_value_box_tc(id, name, boxed_type);
    }

    public org.omg.CORBA.TypeCode create_native_tc(String id, String name)
    {
        return orb_.create_native_tc(id, name);
    }

    public org.omg.CORBA.TypeCode create_recursive_tc(String id)
    {
        return orb_.create_recursive_tc(id);
    }

    public org.omg.CORBA.TypeCode create_abstract_interface_tc(String id, String name)
    {
        return orb_.create_abstract_interface_tc(id, name);
    }

    public org.omg.CORBA.Current get_current()
    {
        return orb_.get_current();
    }

    public void disconnect(org.omg.CORBA.Object obj)
    {
        orb_.disconnect(obj);
    }

    public boolean work_pending()
    {
        return orb_.work_pending();
    }

    public void perform_work()
    {
        orb_.perform_work();
    }

    public org.omg.CORBA.TypeCode get_primitive_tc(org.omg.CORBA.TCKind tcKind)
    {
        return orb_.get_primitive_tc(tcKind);
    }

    public org.omg.CORBA.Any create_any()
    {
        return orb_.create_any();
    }

    public org.omg.CORBA.portable.OutputStream create_output_stream()
    {
        return orb_.create_output_stream();
    }

    public String exception_to_string(org.omg.CORBA.SystemException ex)
    {
        return orb_.exception_to_string(ex);
    }
}
