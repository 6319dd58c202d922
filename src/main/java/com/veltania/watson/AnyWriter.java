/*
 * Renders CORBA type descriptions and values as indented, IDL-like text on a PrintWriter.
 * print(TypeCode) writes a full declaration and uses printName for every nested type. print(Any)
 * and print(DynAny) go through printDynAny, which walks a DynAny's components and calls itself for
 * each nested value. The shared state is the writer, the indent depth level_ and the indent unit
 * spacing_. skip() emits the indent, and down()/up() raise and lower it around nested blocks, so
 * each down must be matched by an up for later lines to line up. Any values become DynAny objects
 * through the factory given at construction.
 */
package com.veltania.watson;

public class AnyWriter
{
    /**
     * Current indent depth: skip() prints spacing_ this many times, so it counts the down() calls
     * not yet undone by up().
     */
    private int level_ = 0;
    /**
     * Unit of indentation written once per level; with the default three spaces, depth 2 yields
     * six spaces.
     */
    private String spacing_ = "   ";
    private java.io.PrintWriter out_;
    private org.omg.DynamicAny.DynAnyFactory factory_;
    /**
     * Shared lookup from a TCKind to its IDL keyword, filled once by the static block and used for
     * kinds that are printed by keyword rather than by name.
     */
    private static java.util.Hashtable typeNames_ = new java.util.Hashtable();

    /**
     * Peels off every alias layer so the returned TypeCode has the real kind; for a typedef of a
     * typedef of long it returns the long TypeCode. If content_type raises BadKind, the TypeCode
     * reached so far is returned.
     */
    private static org.omg.CORBA.TypeCode getOriginalType(org.omg.CORBA.TypeCode type)
    {
        org.omg.CORBA.TypeCode o = type;

        while(true)
        {
            try
            {
                if(o.kind() == org.omg.CORBA.TCKind.tk_alias)
                {
                    o = o.content_type();
                }
                else
                {
                    break;
                }
            }
            catch(org.omg.CORBA.TypeCodePackage.BadKind ex)
            {
                return o;
            }
        }

        return o;
    }

    /**
     * Covers the basic and constructed kinds, including local interface from the CORBA_2_4
     * package, with multi-word IDL spellings such as "unsigned long long".
     */
    static
    {
        typeNames_.put(org.omg.CORBA.TCKind.tk_null, "null");
        typeNames_.put(org.omg.CORBA.TCKind.tk_void, "void");
        typeNames_.put(org.omg.CORBA.TCKind.tk_short, "short");
        typeNames_.put(org.omg.CORBA.TCKind.tk_ushort, "unsigned short");
        typeNames_.put(org.omg.CORBA.TCKind.tk_long, "long");
        typeNames_.put(org.omg.CORBA.TCKind.tk_ulong, "unsigned long");
        typeNames_.put(org.omg.CORBA.TCKind.tk_float, "float");
        typeNames_.put(org.omg.CORBA.TCKind.tk_double, "double");
        typeNames_.put(org.omg.CORBA.TCKind.tk_boolean, "boolean");
        typeNames_.put(org.omg.CORBA.TCKind.tk_char, "char");
        typeNames_.put(org.omg.CORBA.TCKind.tk_octet, "octet");
        typeNames_.put(org.omg.CORBA.TCKind.tk_any, "any");
        typeNames_.put(org.omg.CORBA.TCKind.tk_TypeCode, "TypeCode");
        typeNames_.put(org.omg.CORBA.TCKind.tk_Principal, "Principal");
        typeNames_.put(org.omg.CORBA.TCKind.tk_objref, "objref");
        typeNames_.put(org.omg.CORBA.TCKind.tk_struct, "struct");
        typeNames_.put(org.omg.CORBA.TCKind.tk_union, "union");
        typeNames_.put(org.omg.CORBA.TCKind.tk_enum, "enum");
        typeNames_.put(org.omg.CORBA.TCKind.tk_string, "string");
        typeNames_.put(org.omg.CORBA.TCKind.tk_sequence, "sequence");
        typeNames_.put(org.omg.CORBA.TCKind.tk_array, "array");
        typeNames_.put(org.omg.CORBA.TCKind.tk_alias, "alias");
        typeNames_.put(org.omg.CORBA.TCKind.tk_except, "exception");
        typeNames_.put(org.omg.CORBA.TCKind.tk_longlong, "long long");
        typeNames_.put(org.omg.CORBA.TCKind.tk_ulonglong, "unsigned long long");
        typeNames_.put(org.omg.CORBA.TCKind.tk_longdouble, "long double");
        typeNames_.put(org.omg.CORBA.TCKind.tk_wchar, "wchar");
        typeNames_.put(org.omg.CORBA.TCKind.tk_wstring, "wstring");
        typeNames_.put(org.omg.CORBA.TCKind.tk_fixed, "fixed");
        typeNames_.put(org.omg.CORBA.TCKind.tk_value, "valuetype");
        typeNames_.put(org.omg.CORBA.TCKind.tk_value_box, "valuebox");
        typeNames_.put(org.omg.CORBA.TCKind.tk_native, "native");
        typeNames_.put(org.omg.CORBA.TCKind.tk_abstract_interface,
                       "abstract interface");
        typeNames_.put(org.omg.CORBA_2_4.TCKind.tk_local_interface,
                       "local interface");
    }

    /**
     * Writes to standard output through a PrintWriter with autoflush on, so each println reaches
     * the console at once.
     */
    public AnyWriter(org.omg.DynamicAny.DynAnyFactory factory)
    {
        this(new java.io.PrintWriter(System.out, true), factory);
    }

    public AnyWriter(java.io.PrintWriter writer,
                     org.omg.DynamicAny.DynAnyFactory factory)
    {
        out_     = writer;
        factory_ = factory;
    }

    /**
     * Only the target changes; the current indent depth and spacing carry over to the new writer.
     */
    public void setWriter(java.io.PrintWriter writer)
    {
        out_ = writer;
    }

    public java.io.PrintWriter getWriter()
    {
        return out_;
    }

    public void flush()
    {
        out_.flush();
    }

    public void setSpacing(String spacing)
    {
        spacing_ = spacing;
    }

    public String getSpacing()
    {
        return spacing_;
    }

    /**
     * Lowers the indent by one level; the depth is not clamped, and while it is zero or negative
     * skip() prints no indent.
     */
    public void up()
    {
        --level_;
    }

    public void down()
    {
        ++level_;
    }

    /**
     * Returning the writer lets callers put text right after the indent, as in skip().print(...).
     */
    public java.io.PrintWriter skip()
    {
        for(int i = 0; i < level_; ++i)
        {
            out_.print(spacing_);
        }
        return out_;
    }

    /**
     * Writes the full declaration of a type, starting at the current indent and ending with a
     * newline. Member and element types are printed by name only through printName, so nested
     * declarations are not expanded. A BadKind or Bounds from a TypeCode accessor silently ends
     * the output for that type, and the trailing newline is left out.
     */
    public void print(org.omg.CORBA.TypeCode type)
    {
        org.omg.CORBA.TCKind kind = type.kind();

        try
        {
            switch(kind.value())
            {
                case org.omg.CORBA.TCKind._tk_objref:
                {
                    // Object references get only a one-line declaration with their name.
                    skip().print("interface " + type.name() + ";");
                    break;
                }

                case org.omg.CORBA.TCKind._tk_enum:
                {
                    skip().print("enum " + type.name() + " {");
                    // Enumerators go on one line separated by commas, e.g. "enum Color {RED,
                    // GREEN};".
                    for(int i = 0; i < type.member_count(); ++i)
                    {
                        if(i != 0)
                        {
                            out_.print(", ");
                        }
                        out_.print(type.member_name(i));
                    }
                    out_.print("};");
                    break;
                }

                case org.omg.CORBA.TCKind._tk_union:
                {
                    skip().print("union " + type.name() + " switch(");
                    printName(type.discriminator_type());
                    out_.println(") {");
                    // Each branch is printed one level deeper than the union header, and the
                    // matching up() restores the depth before the closing brace.
                    down();

                    for(int i = 0; i < type.member_count(); ++i)
                    {
                        org.omg.CORBA.Any label = type.member_label(i);
                        // In a union TypeCode the default branch carries an octet label, so that
                        // kind is printed as "default" instead of a case value.
                        if(label.type().kind() == org.omg.CORBA.TCKind.tk_octet)
                        {
                            skip().print("default");
                        }
                        else
                        {
                            skip().print("case ");

                            org.omg.DynamicAny.DynAny labelDyn = null;
                            try
                            {
                                // The label value is rendered through a DynAny so every
                                // discriminator kind goes through the same value printer;
                                // printType false prints the bare value without a type wrapper.
                                labelDyn = factory_.create_dyn_any(label);
                            }
                            catch(org.omg.DynamicAny.DynAnyFactoryPackage.
                                  InconsistentTypeCode ex)
                            {
                                // should not occur

                                throw new RuntimeException();
                            }

                            printDynAny(labelDyn, false);
                        }

                        out_.print(": ");
                        printName(type.member_type(i));
                        out_.println(" " + type.member_name(i) + ";");
                    }

                    up();
                    skip().print("};");

                    break;
                }

                case org.omg.CORBA.TCKind._tk_struct:
                case org.omg.CORBA.TCKind._tk_except:
                {
                    // Struct and exception share this layout; the keyword comes from typeNames_,
                    // giving "struct" or "exception".
                    skip().println(typeNames_.get(kind) + " " +
                                   type.name() + " {");
                    down();

                    for(int i = 0; i < type.member_count(); ++i)
                    {
                        skip();
                        printName(type.member_type(i));
                        out_.println(" " + type.member_name(i) + ";");
                    }

                    up();
                    skip().print("};");

                    break;
                }

                case org.omg.CORBA.TCKind._tk_alias:
                {
                    skip().print("typedef ");
                    printName(type.content_type());
                    out_.print(" " + type.name() + ";");
                    break;
                }

                case org.omg.CORBA.TCKind._tk_wstring:
                case org.omg.CORBA.TCKind._tk_string:
                {
                    skip().print(typeNames_.get(kind));

                    // A bound of zero means an unbounded string and prints just the keyword; a
                    // bound of 20 prints "string<20>".
                    int len = type.length();
                    if(len != 0)
                    {
                        out_.print("<" + len + ">");
                    }
                    break;
                }

                case org.omg.CORBA.TCKind._tk_sequence:
                {
                    skip().print("sequence<");
                    printName(type.content_type());

                    // A zero bound marks an unbounded sequence; a sequence of long with bound 10
                    // prints "sequence<long, 10>".
                    int max = type.length();
                                
                    if(max != 0)
                    {
                        out_.print(", " + max);
                    }
                    out_.print(">");
                    break;
                }

                case org.omg.CORBA.TCKind._tk_array:
                {
                    skip();
                    printName(type.content_type());

                    // The element type is printed before the size, so an array of five longs
                    // prints "long[5]".
                    int max = type.length();
                    out_.print("[" + max + "]");
                    break;
                }

                case org.omg.CORBA.TCKind._tk_fixed:
                {
                    skip().print("fixed<" + type.fixed_digits() +
                                 "," + type.fixed_scale() + ">");
                    break;
                }

                case org.omg.CORBA.TCKind._tk_value:
                {
                    skip().println("valuetype " + type.name() + " {");
                    down();

                    // Base members are printed before derived ones: each concrete base found while
                    // walking up the chain is inserted at the front, so for C deriving from B
                    // deriving from A the order becomes A, B, C. The walk ends when
                    // concrete_base_type returns null.
                    java.util.Vector typeVec = new java.util.Vector();
                    typeVec.addElement(type);

                    org.omg.CORBA.TypeCode base = type.concrete_base_type();
                    while(base != null)
                    {
                        typeVec.insertElementAt(base, 0);
                        base = base.concrete_base_type();
                    }

                    java.util.Enumeration typeEnum = typeVec.elements();
                    while(typeEnum.hasMoreElements())
                    {
                        base = (org.omg.CORBA.TypeCode)
                               typeEnum.nextElement();
                        for(int i = 0; i < base.member_count(); ++i)
                        {
                            skip();
                            printName(base.member_type(i));
                            out_.println(" " + base.member_name(i) + ";");
                        }
                    }

                    up();
                    skip().print("};");

                    break;
                }

                case org.omg.CORBA.TCKind._tk_value_box:
                {
                    skip().print("valuetype " + type.name() + " ");
                    printName(type.content_type());
                    out_.print(";");

                    break;
                }

                case org.omg.CORBA.TCKind._tk_native:
                {
                    skip().print("native " + type.name() + ";");

                    break;
                }

                case org.omg.CORBA.TCKind._tk_abstract_interface:
                {
                    skip().print("abstract interface " + 
                                  type.name() + ";");
 
                    break;
                }

                case org.omg.CORBA_2_4.TCKind._tk_local_interface:
                {
                    skip().print("local interface " +
                                  type.name() + ";");

                    break;
                }
 
                // The remaining kinds, the basic ones such as long or boolean, print only their
                // keyword from typeNames_.
                default:
                {
                    skip().print(typeNames_.get(kind));
                    break;
                }
            }

            out_.println();
        }
        catch(org.omg.CORBA.TypeCodePackage.BadKind ex)
        {
            // ignore
        }
        catch(org.omg.CORBA.TypeCodePackage.Bounds ex)
        {
            // ignore
        }
    }

    /**
     * Writes only the name by which a type is referred to inside another declaration, with no
     * indent and no newline. Named kinds print their name. Strings, sequences, arrays and fixed
     * are spelled out inline, recursing for the element type, and basic kinds print their keyword.
     * A BadKind leaves whatever was written so far.
     */
    public void printName(org.omg.CORBA.TypeCode type)
    {
        org.omg.CORBA.TCKind kind = type.kind();

        try
        {
            switch(kind.value())
            {
                case org.omg.CORBA.TCKind._tk_objref:
                case org.omg.CORBA.TCKind._tk_enum:
                case org.omg.CORBA.TCKind._tk_union:
                case org.omg.CORBA.TCKind._tk_struct:
                case org.omg.CORBA.TCKind._tk_except:
                case org.omg.CORBA_2_4.TCKind._tk_local_interface:
                case org.omg.CORBA.TCKind._tk_alias:
                case org.omg.CORBA.TCKind._tk_value:
                case org.omg.CORBA.TCKind._tk_value_box:
                case org.omg.CORBA.TCKind._tk_native:
                case org.omg.CORBA.TCKind._tk_abstract_interface:
                {
                    // These kinds carry a name in their TypeCode, so the name stands for the whole
                    // type; an alias prints its typedef name rather than the aliased type.
                    out_.print(type.name());
                    break;
                }

                case org.omg.CORBA.TCKind._tk_fixed:
                {
                    out_.print("fixed<" + type.fixed_digits() +
                               "," + type.fixed_scale() + ">");
                    break;
                }

                case org.omg.CORBA.TCKind._tk_wstring:
                case org.omg.CORBA.TCKind._tk_string:
                {
                    out_.print(typeNames_.get(kind));

                    int len = type.length();
                    if(len != 0)
                    {
                        out_.print("<" + len + ">");
                    }
                    break;
                }

                case org.omg.CORBA.TCKind._tk_sequence:
                {
                    out_.print("sequence<");
                    printName(type.content_type());

                    int max = type.length();
                                
                    if(max != 0)
                    {
                        out_.print(", " + max);
                    }
                    out_.print(">");
                    break;
                }

                case org.omg.CORBA.TCKind._tk_array:
                {
                    printName(type.content_type());

                    int max = type.length();
                    out_.print("[" + max + "]");
                    break;
                }

                default:
                {
                    out_.print(typeNames_.get(kind));
                    break;
                }
            }
        }
        catch(org.omg.CORBA.TypeCodePackage.BadKind ex)
        {
            // ignore
        }
    }

    /**
     * Prints one value on its own line at the current indent, wrapped in its type name.
     */
    public void print(org.omg.DynamicAny.DynAny anyDyn)
    {
        skip();
        printDynAny(anyDyn);
        out_.println();
    }

    public void printDynAny(org.omg.DynamicAny.DynAny anyDyn)
    {
        printDynAny(anyDyn, true);
    }

    /**
     * Writes one value without a trailing newline; with printType true it appears as
     * TypeName(value), and the flag is handed to every nested value. The DynAny is rewound before
     * reading and again afterwards, so its cursor sits at the first component for both this method
     * and the caller. Constructed kinds put each component on its own line one level deeper and
     * end with an indent at the entry level. InvalidValue, TypeMismatch or BadKind end the value
     * early.
     */
    public void printDynAny(org.omg.DynamicAny.DynAny anyDyn, boolean printType)
    {
        if(printType)
        {
            // The type name comes from the DynAny's own TypeCode before alias removal, so a
            // typedef'd value shows its typedef name.
            printName(anyDyn.type());
            out_.print("(");
        }

        anyDyn.rewind();

        // The kind that decides how to read the value comes from the alias-free TypeCode, because
        // a DynAny for a typedef holds a value of the underlying kind.
        org.omg.CORBA.TypeCode type = getOriginalType(anyDyn.type());
        org.omg.CORBA.TCKind kind = type.kind();

        try
        {
            switch(kind.value())
            {
                case org.omg.CORBA.TCKind._tk_null:
                {
                    out_.print("<null>");
                    break;
                }

                case org.omg.CORBA.TCKind._tk_void:
                {
                    out_.print("<void>");
                    break;
                }

                case org.omg.CORBA.TCKind._tk_short:
                {
                    out_.print(anyDyn.get_short());
                    break;
                }

                case org.omg.CORBA.TCKind._tk_ushort:
                {
                    // get_ushort hands back a Java short, so values above 32767 arrive negative;
                    // adding 0x10000 restores the unsigned value, e.g. -1 becomes 65535.
                    int us = anyDyn.get_ushort();
                    if(us < 0)
                    {
                        us += (int)0x10000;
                    }
                    out_.print(us);
                    break;
                }

                case org.omg.CORBA.TCKind._tk_long:
                {
                    out_.print(anyDyn.get_long());
                    break;
                }
                
                case org.omg.CORBA.TCKind._tk_ulong:
                {
                    // get_ulong returns a Java int, which is widened to long here; a negative
                    // result gets 2^32 added, so -1 becomes 4294967295.
                    long ul = anyDyn.get_ulong();
                    if(ul < 0)
                    {
                        ul += (long)0x100000000L;
                    }
                    out_.print(ul);
                    break;
                }

                case org.omg.CORBA.TCKind._tk_longlong:
                {
                    out_.print(anyDyn.get_longlong());
                    break;
                }
                
                case org.omg.CORBA.TCKind._tk_ulonglong:
                {
                    // No wider primitive exists, so the 64-bit pattern is formatted as unsigned by
                    // Long.toUnsignedString; -1 prints as 18446744073709551615.
                    long ull = anyDyn.get_ulonglong();
                    out_.print(Long.toUnsignedString(ull));
                    break;
                }

                case org.omg.CORBA.TCKind._tk_float:
                {
                    out_.print(anyDyn.get_float());
                    break;
                }

                case org.omg.CORBA.TCKind._tk_double:
                {
                    out_.print(anyDyn.get_double());
                    break;
                }

                case org.omg.CORBA.TCKind._tk_boolean:
                {
                    out_.print(anyDyn.get_boolean() ? "TRUE" : "FALSE");
                    break;
                }

                case org.omg.CORBA.TCKind._tk_char:
                {
                    out_.print(anyDyn.get_char());
                    break;
                }

                case org.omg.CORBA.TCKind._tk_wchar:
                {
                    out_.print(anyDyn.get_wchar());
                    break;
                }

                case org.omg.CORBA.TCKind._tk_octet:
                {
                    // get_octet returns a signed byte; adding 0x100 to negatives maps -1 to 255,
                    // so octets print in the range 0 to 255.
                    short oc = anyDyn.get_octet();
                    if(oc < 0)
                    {
                        oc += (short)0x100;
                    }
                    out_.print(oc);
                    break;
                }

                case org.omg.CORBA.TCKind._tk_string:
                {
                    out_.print(anyDyn.get_string());
                    break;
                }

                case org.omg.CORBA.TCKind._tk_wstring:
                {
                    out_.print(anyDyn.get_wstring());
                    break;
                }

                // A nested Any is turned into its own DynAny through printAny, keeping the same
                // printType choice.
                case org.omg.CORBA.TCKind._tk_any:
                {
                    org.omg.CORBA.Any any = anyDyn.get_any();
                    printAny(any, printType);
                    break;
                }

                case org.omg.CORBA.TCKind._tk_TypeCode:
                {
                    // A TypeCode value prints as its type name, not as a full declaration.
                    org.omg.CORBA.TypeCode tc = anyDyn.get_typecode();
                    printName(tc);
                    break;
                }

                case org.omg.CORBA.TCKind._tk_objref:
                {
                    // Only nil versus non-nil is shown; nothing about the referenced object is
                    // printed.
                    if(anyDyn.get_reference() == null)
                    {
                        out_.print("nil");
                    }
                    else
                    {
                        out_.print("<object>");
                    }
                    break;
                }

                case org.omg.CORBA.TCKind._tk_enum:
                {
                    org.omg.DynamicAny.DynEnumOperations enumDyn =
                        org.omg.DynamicAny.DynEnumHelper.narrow(anyDyn);
                    out_.print(enumDyn.get_as_string());
                    break;
                }

                case org.omg.CORBA.TCKind._tk_struct:
                case org.omg.CORBA.TCKind._tk_except:
                {
                    org.omg.DynamicAny.DynStruct structDyn =
                        org.omg.DynamicAny.DynStructHelper.narrow(anyDyn);
                    out_.println();
                    down();
                    
                    // The loop count comes from the alias-free TypeCode. next() moves the struct's
                    // cursor, so current_member_name and current_component refer to the following
                    // member on each pass.
                    int cnt = type.member_count();
                    for(int i = 0; i < cnt; i++)
                    {
                        String memberName = structDyn.current_member_name();
                        skip().print(memberName + " = ");
                        // Nested values of any kind go through this same method, so a struct
                        // inside a struct is indented one level more.
                        printDynAny(structDyn.current_component(), printType);
                        out_.println();

                        structDyn.next();
                    }

                    // Restores the entry depth and indents there, so the text printed after the
                    // struct, such as the closing parenthesis, lines up with its start.
                    up();
                    skip();

                    break;
                }

                case org.omg.CORBA.TCKind._tk_union:
                {
                    org.omg.DynamicAny.DynUnion unionDyn =
                        org.omg.DynamicAny.DynUnionHelper.narrow(anyDyn);

                    out_.println();
                    down();

                    // After the rewind, the first component of a DynUnion is the discriminator;
                    // next() then moves to the active member.
                    org.omg.DynamicAny.DynAny discrDyn =
                        unionDyn.current_component();
                    skip().print("discriminator = ");
                    printDynAny(discrDyn, printType);
                    out_.println();

                    unionDyn.next();
                    org.omg.DynamicAny.DynAny currDyn =
                        unionDyn.current_component();

                    // When current_component yields null there is no member to show, so the
                    // placeholder name "member" is printed with "not initialized".
                    String memberName =
                        currDyn != null ? unionDyn.member_name() : "member";
                    skip().print(memberName + " = ");
                    if(currDyn != null)
                    {
                        printDynAny(currDyn, printType);
                    }
                    else
                    {
                        out_.println("not initialized");
                    }
                    out_.println();

                    up();
                    skip();

                    break;
                }

                case org.omg.CORBA.TCKind._tk_fixed:
                {
                    org.omg.DynamicAny.DynFixedOperations fixedDyn =
                        org.omg.DynamicAny.DynFixedHelper.narrow(anyDyn);
                    out_.print(fixedDyn.get_value());
                    break;
                }

                case org.omg.CORBA.TCKind._tk_sequence:
                {
                    org.omg.DynamicAny.DynSequence seqDyn =
                        org.omg.DynamicAny.DynSequenceHelper.narrow(anyDyn);
                    // Elements go on one line separated by commas; the count is the sequence's
                    // current length.
                    for (int i = 0; i < seqDyn.get_length(); i++)
                    {
                        if(i != 0)
                        {
                            out_.print(", ");
                        }
                        printDynAny(seqDyn.current_component(), printType);
                        seqDyn.next();
                    }
                    break;
                }

                case org.omg.CORBA.TCKind._tk_array:
                {
                    org.omg.DynamicAny.DynAnyOperations arrDyn =
                        org.omg.DynamicAny.DynArrayHelper.narrow(anyDyn);

                    // The element count is the fixed length from the alias-free array TypeCode.
                    for (int i = 0; i < type.length(); i++)
                    {
                        if(i != 0)
                        {
                            out_.print(", ");
                        }
                        printDynAny(arrDyn.current_component(), printType);
                        arrDyn.next();
                    }
                    break;
                }

                case org.omg.CORBA.TCKind._tk_value:
                {
                    org.omg.DynamicAny.DynValue valueDyn =
                        org.omg.DynamicAny.DynValueHelper.narrow(anyDyn);

                    out_.println();
                    down();
                    
                    // Each pass prints one "name = value" line for the current member and then
                    // advances the cursor with next().
                    int cnt = valueDyn.component_count();
                    for(int i = 0; i < cnt; ++i)
                    {
                        String memberName =
                            valueDyn.current_member_name();
                        skip().print(memberName + " = ");
                        printDynAny(valueDyn.current_component(), printType);
                        out_.println();

                        valueDyn.next();
                    }

                    up();
                    skip();

                    break;
                }

                case org.omg.CORBA.TCKind._tk_value_box:
                {
                    // The boxed value is the single component, printed on its own line one level
                    // deeper.
                    org.omg.DynamicAny.DynAnyOperations valueDyn =
                        org.omg.DynamicAny.DynValueBoxHelper.narrow(anyDyn);

                    out_.println();
                    down();

                    skip();
                    printDynAny(valueDyn.current_component(), printType);
                    out_.println();
                    
                    up();
                    skip();

                    break;
                }

                // Kinds with no case here, such as long double, native or abstract interface, end
                // the output with an unchecked exception that this method does not catch.
                default:
                {
                    throw new RuntimeException("unsupported type kind");
                }
            }
        }
        catch(org.omg.DynamicAny.DynAnyPackage.InvalidValue ex)
        {
            // ignore
        }
        catch(org.omg.DynamicAny.DynAnyPackage.TypeMismatch ex)
        {
            // ignore
        }
        catch(org.omg.CORBA.TypeCodePackage.BadKind ex)
        {
            // ignore
        }

        // reset iterators

        anyDyn.rewind();

        // The closing parenthesis sits outside the try, so it is written even when one of the
        // caught exceptions cut the value short.
        if(printType)
        {
            out_.print(")");
        }
    }

    /**
     * Prints a value wrapped in its type name, with no indent and no newline.
     */
    public void print(org.omg.CORBA.Any any)
    {
        printAny(any, true);
    }

    /**
     * Wraps the Any in a DynAny through the factory and prints it with printDynAny. If the factory
     * rejects its TypeCode, only "<unsupported type>" is written, without any type wrapper.
     */
    public void printAny(org.omg.CORBA.Any any, boolean printType)
    {
        org.omg.DynamicAny.DynAny anyDyn = null;

        try
        {
            anyDyn = factory_.create_dyn_any(any);
        }
        catch(org.omg.DynamicAny.DynAnyFactoryPackage.InconsistentTypeCode ex)
        {
            out_.print("<unsupported type>");
            return;
        }

        printDynAny(anyDyn, printType);
    }
}
