/*
 * Renders CORBA type codes as IDL-style declarations and CORBA values as indented text on a
 * PrintWriter. Values are printed by wrapping each Any in a DynAny from the ORB's DynAnyFactory
 * and walking its components recursively: printDynAny reads the values and printName supplies type
 * references. Indentation is shared state across all methods. level_ counts the nesting depth,
 * down and up adjust it around nested output, and skip writes the matching prefix before each
 * line. ORBManager must already hold an initialised ORB, because the constructor resolves the
 * factory from it.
 */
package com.veltania.Util.CORBA;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.TypeCodePackage.Bounds;
import org.omg.DynamicAny.DynAny;
import org.omg.DynamicAny.DynAnyFactory;
import org.omg.DynamicAny.DynAnyFactoryHelper;
import org.omg.DynamicAny.DynAnyFactoryPackage.InconsistentTypeCode;
import org.omg.DynamicAny.DynAnyOperations;
import org.omg.DynamicAny.DynAnyPackage.InvalidValue;
import org.omg.DynamicAny.DynAnyPackage.TypeMismatch;
import org.omg.DynamicAny.DynArrayHelper;
import org.omg.DynamicAny.DynEnumHelper;
import org.omg.DynamicAny.DynEnumOperations;
import org.omg.DynamicAny.DynFixedHelper;
import org.omg.DynamicAny.DynFixedOperations;
import org.omg.DynamicAny.DynSequence;
import org.omg.DynamicAny.DynSequenceHelper;
import org.omg.DynamicAny.DynStruct;
import org.omg.DynamicAny.DynStructHelper;
import org.omg.DynamicAny.DynUnion;
import org.omg.DynamicAny.DynUnionHelper;
import org.omg.DynamicAny.DynValue;
import org.omg.DynamicAny.DynValueBox;
import org.omg.DynamicAny.DynValueBoxHelper;
import org.omg.DynamicAny.DynValueHelper;

public class AnyWriter {

    /**
     * Destination for all output; setWriter replaces it without touching the indentation level or
     * spacing.
     */
    private PrintWriter out_;
    /**
     * Resolved once in the constructor and used to wrap every Any before it is walked.
     */
    private DynAnyFactory factory_;
    /**
     * Current nesting depth; skip prints spacing_ this many times, so each down must be paired
     * with an up or every later line drifts right.
     */
    private int level_ = 0;
    /**
     * Unit of indentation; with the default two spaces, a depth of 3 yields six spaces.
     */
    private String spacing_ = "  ";
    /**
     * Shared by all instances and filled once by the static block; keyed by TCKind constant, it
     * gives the keyword printed for basic kinds and the struct or exception keyword used in
     * declarations.
     */
    static private java.util.Hashtable typeNames_ = new java.util.Hashtable();
    
    static {
        typeNames_.put(TCKind.tk_null, "null");
        typeNames_.put(TCKind.tk_void, "void");
        typeNames_.put(TCKind.tk_short, "short");
        typeNames_.put(TCKind.tk_ushort, "unsigned short");
        typeNames_.put(TCKind.tk_long, "long");
        typeNames_.put(TCKind.tk_ulong, "unsigned long");
        typeNames_.put(TCKind.tk_float, "float");
        typeNames_.put(TCKind.tk_double, "double");
        typeNames_.put(TCKind.tk_boolean, "boolean");
        typeNames_.put(TCKind.tk_char, "char");
        typeNames_.put(TCKind.tk_octet, "octet");
        typeNames_.put(TCKind.tk_any, "any");
        typeNames_.put(TCKind.tk_TypeCode, "TypeCode");
        typeNames_.put(TCKind.tk_Principal, "Principal");
        typeNames_.put(TCKind.tk_objref, "objref");
        typeNames_.put(TCKind.tk_struct, "struct");
        typeNames_.put(TCKind.tk_union, "union");
        typeNames_.put(TCKind.tk_enum, "enum");
        typeNames_.put(TCKind.tk_string, "string");
        typeNames_.put(TCKind.tk_sequence, "sequence");
        typeNames_.put(TCKind.tk_array, "array");
        typeNames_.put(TCKind.tk_alias, "alias");
        typeNames_.put(TCKind.tk_except, "exception");
        typeNames_.put(TCKind.tk_longlong, "long long");
        typeNames_.put(TCKind.tk_ulonglong, "unsigned long long");
        typeNames_.put(TCKind.tk_longdouble, "long double");
        typeNames_.put(TCKind.tk_wchar, "wchar");
        typeNames_.put(TCKind.tk_wstring, "wstring");
        typeNames_.put(TCKind.tk_fixed, "fixed");
        typeNames_.put(TCKind.tk_value, "valuetype");
        typeNames_.put(TCKind.tk_value_box, "valuebox");
        typeNames_.put(TCKind.tk_native, "native");
        typeNames_.put(TCKind.tk_abstract_interface, "abstract interface");
    }
    
    /**
     * Follows a chain of typedefs to the type they finally name, e.g. alias A of alias B of long
     * yields the long TypeCode; a non-alias comes back unchanged. content_type is only called on
     * alias kinds, which is why the BadKind handler is empty.
     */
    static private TypeCode getOriginalType(TypeCode type) {
        try {
            while(type.kind() == TCKind.tk_alias) {
                type = type.content_type();
            }
        }
        catch(BadKind e) {
        }
        return type;
    }
        
    /**
     * Writes to standard output with auto-flush enabled, so each println is pushed out at once.
     */
    public AnyWriter() {
        this(new PrintWriter(System.out, true));
    }

    public AnyWriter(PrintWriter out) {
        out_ = out;

        // ORB() returns the ORB stored by ORBManager.init, which is null until init has run.
        ORB orb = ORBManager.ORB();
        org.omg.CORBA.Object obj = null;
        try {
            obj = orb.resolve_initial_references("DynAnyFactory");
        } catch(InvalidName e) {
            // Without a DynAnyFactory no value can be printed, so construction fails outright.
            throw new RuntimeException();
        }
        factory_ = DynAnyFactoryHelper.narrow(obj);
    }

    public void setWriter(PrintWriter out) {
        out_ = out;
    }

    public PrintWriter getWriter() {
        return out_;
    }

    public void flush() {
        out_.flush();
    }
    
    public void setSpacing(String spacing) {
        spacing_ = spacing;
    }
    
    public String getSpacing() {
        return spacing_;
    }
    
    /**
     * Callers pair this with an earlier down so a closing brace lines up with its opening line.
     */
    public void up() {
        level_--;
    }
    
    public void down() {
        level_++;
    }

    /**
     * Writes the prefix for the current depth and returns the writer so callers can chain the rest
     * of the line; a depth of zero or less writes nothing.
     */
    public PrintWriter skip() {
        for(int i = 0; i < level_; i++) {
            out_.print(spacing_);
        }
        return out_;
    }
    
    /**
     * Prints one whole declaration and a trailing newline, with members one level deeper; member
     * types go through printName, so they appear by name rather than expanded. A BadKind or Bounds
     * from the TypeCode is swallowed, which leaves the partial line without its newline.
     */
    public void print(TypeCode type) {
        TCKind kind = type.kind();

        try {
            switch(kind.value()) {
                case TCKind._tk_abstract_interface:
                    skip().print("abstract interface " + type.name() + ";");
                    break;

                case TCKind._tk_value: {
                    skip().println("valuetype " + type.name() + " {");

                    down();
                    // collect the base types first, then the type itself
                    Vector types = new Vector();
                    types.addElement(type);
                    for(TypeCode base = type.concrete_base_type(); base != null;
                        base = base.concrete_base_type()) {
                        // Inserting each base at index 0 puts the base-most type first; for C
                        // deriving from B deriving from A the list becomes A, B, C, so inherited
                        // members print before the type's own.
                        types.insertElementAt(base, 0);
                    }
                    Enumeration e = types.elements();
                    while(e.hasMoreElements()) {
                        TypeCode t = (TypeCode)e.nextElement();
                        for(int i = 0; i < t.member_count(); i++) {
                            skip();
                            printName(t.member_type(i));
                            out_.println(" "
                                         + t.member_name(i) + ";");
                        }
                    }
                    up();
                    skip().print("};");
                    break;
                }

                case TCKind._tk_objref:
                    skip().print("interface " + type.name() + ";");
                    break;

                case TCKind._tk_struct:
                    // typeNames_ supplies the keyword struct here.
                    skip().println(""
                                   + typeNames_.get(kind) + " "
                                   + type.name() + " {");

                    down();
                    for(int i = 0; i < type.member_count(); i++) {
                        skip();
                        printName(type.member_type(i));
                        out_.println(" "
                                     + type.member_name(i) + ";");
                    }
                    up();
                    skip().print("};");
                    break;

                case TCKind._tk_union:
                    // The discriminator type is printed inline between the parentheses, then each
                    // branch on its own indented line.
                    skip().print("union " + type.name() + " switch(");
                    printName(type.discriminator_type());
                    out_.println(") {");

                    down();
                    for(int i = 0; i < type.member_count(); i++) {
                        Any label = type.member_label(i);
                        // In a union TypeCode the default branch is marked by a label holding the
                        // octet zero, so an octet-typed label prints as default instead of as a
                        // value.
                        if(label.type().kind() == TCKind.tk_octet) {
                            skip().print("default");
                        } else {
                            skip().print("case ");
                            DynAny dyn = null;
                            try {
                                // The label becomes a DynAny so printDynAny can render it;
                                // printType false drops the type wrapper, giving case 2: rather
                                // than case long(2):.
                                dyn = factory_.create_dyn_any(label);
                            } catch (InconsistentTypeCode ex) {
                                // never happen
                                throw new RuntimeException();
                            }
                            printDynAny(dyn, false);
                        }
                        out_.print(": ");
                        printName(type.member_type(i));
                        out_.println(" "
                                     + type.member_name(i) + ";");
                    }
                    up();
                    skip().print("};");
                    break;

                case TCKind._tk_enum:
                    // Enumerators stay on one line, comma separated, e.g. enum Color {RED,
                    // GREEN};.
                    skip().print("enum " + type.name() + " {");
                    for(int i = 0; i < type.member_count(); i++) {
                        if(i != 0) {
                            out_.print(", ");
                        }
                        out_.print(type.member_name(i));
                    }
                    out_.print("};");
                    break;
                    
                case TCKind._tk_string:
                    skip().print("string");
                    // A bound of 0 means unbounded, so the suffix appears only for bounded
                    // strings, e.g. string<10>.
                    int bound = type.length();
                    if(bound!=0) {
                        out_.print("<" + bound + ">");
                    }
                    break;
                    
                case TCKind._tk_sequence:
                    skip().print("sequence<");
                    printName(type.content_type());
                    // A bounded sequence prints as sequence<long, 5>, and one with bound 0 as
                    // sequence<long>.
                    bound = type.length();
                    if(bound!=0) {
                        out_.print(", " + bound);
                    }
                    out_.print(">");
                    break;
                    
                case TCKind._tk_array:
                    skip();
                    printName(type.content_type());
                    bound = type.length();
                    // Arrays always carry a length, so the dimension is printed unconditionally.
                    out_.print("[" + bound + "]");
                    break;
                    
                case TCKind._tk_alias:
                    // Only the aliased type's name is printed, so a typedef of a struct shows the
                    // struct name and not its members.
                    skip().print("typedef ");
                    printName(type.content_type());
                    out_.print(" " + type.name() + ";");
                    break;

                case TCKind._tk_except:
                    skip().println(""
                                   + typeNames_.get(kind) + " "
                                   + type.name() + " {");

                    down();
                    for(int i = 0; i < type.member_count(); i++) {
                        skip();
                        printName(type.member_type(i));
                        out_.println(" "
                                     + type.member_name(i) + ";");
                    }
                    up();
                    skip().print("};");
                    break;
                    
                case TCKind._tk_wstring:
                    skip().print("wstring");
                    bound = type.length();
                    if(bound!=0) {
                        out_.print("<" + bound + ">");
                    }
                    break;
                    
                case TCKind._tk_fixed:
                    // Prints total digits and scale, e.g. fixed<5,2>.
                    skip().print("fixed"
                                 + "<"
                                 + type.fixed_digits()
                                 + "," + type.fixed_scale()
                                 + ">");
                    break;

                case TCKind._tk_value_box:
                    skip().print("valuetype "
                                 + type.name() + " ");
                    printName(type.content_type());
                    out_.print(";");
                    break;

                case TCKind._tk_native:
                    skip().print("native "
                                 + type.name() + ";");
                    break;

                default:
                    // Basic kinds print just their keyword from typeNames_, e.g. unsigned long.
                    skip().print(""
                                 + typeNames_.get(kind));
            }
            out_.println();
        } catch(BadKind e) {
        } catch(Bounds e) {
        }
    }
    
    /**
     * Prints the reference form of a type on the current line, with no indentation or newline.
     * Named kinds print their simple name, while anonymous kinds are spelled out recursively, e.g.
     * sequence<string<8>, 4>. Aliases are not resolved, so a typedef shows its own name; a BadKind
     * is swallowed, keeping whatever was already printed.
     */
    public void printName(TypeCode tce) {
        TCKind kind = tce.kind();

        try {
            switch(kind.value()) {
                case TCKind._tk_objref:
                case TCKind._tk_struct:
                case TCKind._tk_union:
                case TCKind._tk_enum:
                case TCKind._tk_alias:
                case TCKind._tk_value:
                case TCKind._tk_value_box:
                case TCKind._tk_native:
                case TCKind._tk_abstract_interface:
                case TCKind._tk_except:
                    out_.print(tce.name());
                    break;
                    
                case TCKind._tk_string:
                    out_.print("string");
                    int bound = tce.length();
                    if(bound!=0) {
                        out_.print("<" + bound + ">");
                    }
                    break;
                    
                case TCKind._tk_sequence:
                    out_.print("sequence<");
                    printName(tce.content_type());
                    bound = tce.length();
                    if(bound!=0) {
                        out_.print(", " + bound);
                    }
                    out_.print(">");
                    break;
                    
                case TCKind._tk_array:
                    // Element type first, then the dimension, e.g. long[10].
                    printName(tce.content_type());
                    bound = tce.length();
                    out_.print("[" + bound + "]");
                    break;

                case TCKind._tk_wstring:
                    out_.print("wstring");
                    bound = tce.length();
                    if(bound!=0) {
                        out_.print("<" + bound + ">");
                    }
                    break;
                    
                case TCKind._tk_fixed:
                    out_.print("fixed"
                                 + "<"
                                 + tce.fixed_digits()
                                 + "," + tce.fixed_scale()
                                 + ">");
                    break;

                default:
                    out_.print(""
                               + typeNames_.get(kind));
            }
        } catch(BadKind e) {
        }        
    }
    
    /**
     * Prints the value as a whole line: indentation, TypeName(value), newline.
     */
    public void print(DynAny anyval) {
        skip();
        printDynAny(anyval);
        out_.println();
    }
    
    /**
     * Keeps the type wrapper at every nesting level.
     */
    public void printDynAny(DynAny anyval) {
        printDynAny(anyval, true);
    }
    
    /**
     * Writes the value at the current position with no trailing newline; with printType each value
     * and every nested component appears as TypeName(value). The name comes from the unresolved
     * TypeCode, so a typedef shows its alias, while the switch uses the resolved kind to choose
     * how the value is read.
     */
    public void printDynAny(DynAny anyval, boolean printType) {
        if(printType) {
            printName(anyval.type());
            out_.print("(");
        }

        // Resets the cursor to the first component so struct, union, sequence and array walks
        // start at the beginning even if an earlier caller left it advanced.
        anyval.rewind();

        // Aliases are peeled off so that, e.g., a typedef of long is read with get_long.
        TypeCode tce = getOriginalType(anyval.type());
        TCKind kind = tce.kind();
            
        try {            
            switch(kind.value()) {
                case TCKind._tk_null:
                    out_.print("<null>");
                    break;

                case TCKind._tk_void:
                    out_.print("<void>");
                    break;

                case TCKind._tk_short:
                    out_.print(anyval.get_short());
                    break;

                case TCKind._tk_long:
                    out_.print(anyval.get_long());
                    break;

                case TCKind._tk_ushort: {
                    // get_ushort returns a signed Java short, so values above 32767 come back
                    // negative; adding 65536 restores them, e.g. -1 becomes 65535.
                    int val = (int)anyval.get_ushort();
                    if(val < 0) val += 65536;
                    out_.print(val);
                    break;
                }
                    
                case TCKind._tk_ulong: {
                    // Same correction for 32 bits: a stored -1 prints as 4294967295.
                    long val = (long)anyval.get_ulong();
                    if(val < 0) val += 4294967296L;
                    out_.print(val);
                    break;
                }
                    
                case TCKind._tk_float:
                    out_.print(anyval.get_float());
                    break;

                case TCKind._tk_double:
                    out_.print(anyval.get_double());
                    break;

                case TCKind._tk_boolean:
                    // IDL boolean literals are upper case.
                    out_.print(anyval.get_boolean()?"TRUE":"FALSE");
                    break;

                case TCKind._tk_char:
                    out_.print(anyval.get_char());
                    break;

                case TCKind._tk_octet: {
                    // Masking with 0xFF maps the signed byte into 0..255, e.g. byte -1 becomes
                    // 255.
                    short val = (short)(anyval.get_octet() & 0xFF);
                    if(val < 0) val += 256;                        
                    out_.print(val);
                    break;
                }
                    
                case TCKind._tk_any:
                    // The nested Any gets its own DynAny through printAny, and printType is passed
                    // on so the contained value is wrapped in its type name too.
                    printAny(anyval.get_any(), printType);
                    break;
                    
                case TCKind._tk_TypeCode:
                    printName(anyval.get_typecode());
                    break;

                case TCKind._tk_objref:
                    // Only nil is distinguished; any live reference prints as the placeholder
                    // <object>.
                    if (anyval.get_reference() == null) {
                        out_.print("nil");
                    } else {
                        out_.print("<object>");
                    }
                    break;
                    
                case TCKind._tk_struct:
                case TCKind._tk_except: {
                    // Each member goes on its own line one level deeper as name = value; the final
                    // skip at the outer level lets the caller's closing parenthesis line up with
                    // the opening line.
                    DynStruct dynstruct = DynStructHelper.narrow(anyval);
                    
                    out_.println();
                    down();
                    // The count comes from the resolved TypeCode, and next() advances the cursor
                    // that current_member_name and current_component both read.
                    int count = tce.member_count();
                    for(int i = 0; i < count; i++) {
                        String name = dynstruct.current_member_name();
                        skip().print(name + " = ");
                        printDynAny(dynstruct.current_component(), printType);
                        out_.println();
                        dynstruct.next();
                    }
                    up();
                    skip();
                    break;
                }
                    
                case TCKind._tk_union: {
                    DynUnion dynuni = DynUnionHelper.narrow(anyval);
                    
                    out_.println();
                    down();
                    
                    // discriminator
                    DynAny discr = dynuni.current_component();
                    skip().print("discriminator" + " = ");
                    printDynAny(discr, printType);
                    out_.println();
                    // member
                    dynuni.next();
                    // After next() the cursor sits on the active member; when there is none this
                    // is null, and the generic label member with not initialized is printed
                    // instead.
                    DynAny mem = dynuni.current_component();
                    String name = mem != null ? dynuni.member_name() : "member";
                    skip().print(name + " = ");
                    if(mem != null) {
                        printDynAny(mem, printType);
                    } else {
                        out_.println("not initialized");
                    }
                    out_.println();
                    up();
                    skip();
                    break;
                }
                    
                case TCKind._tk_enum: {
                    DynEnumOperations dynenum = DynEnumHelper.narrow(anyval);
                    // Prints the enumerator's identifier rather than its ordinal.
                    out_.print(dynenum.get_as_string());
                    break;
                }
                    
                case TCKind._tk_string:
                    out_.print(anyval.get_string());
                    break;
                    
                case TCKind._tk_sequence: {
                    DynSequence dynseq = DynSequenceHelper.narrow(anyval);                        
                    // Elements are comma separated on one line, e.g. long(1), long(2) with
                    // printType or 1, 2 without; an empty sequence prints nothing between the
                    // parentheses.
                    for(int i = 0; i < dynseq.get_length(); i++) {
                        if(i!=0) {
                            out_.print(", ");
                        }
                        printDynAny(dynseq.current_component(), printType);
                        dynseq.next();
                    }
                    break;
                }
                    
                case TCKind._tk_array: {
                    DynAnyOperations dynarr = DynArrayHelper.narrow(anyval);
                    // The element count is the array's fixed dimension from the TypeCode.
                    for(int i = 0; i < tce.length(); i++) {
                        if(i!=0) {
                            out_.print(", ");
                        }
                        printDynAny(dynarr.current_component(), printType);
                        dynarr.next();
                    }
                    break;
                }
                    
                case TCKind._tk_longlong:
                    out_.print(anyval.get_longlong());
                    break;
                    
                case TCKind._tk_ulonglong: {
                    long val = (long)anyval.get_ulonglong();
                    // get_ulonglong yields a signed long, so it is printed as unsigned text; -1
                    // prints as 18446744073709551615.
                    out_.print(Long.toUnsignedString(val));
                    break;
                }
                    
                case TCKind._tk_wchar:
                    out_.print(anyval.get_wchar());
                    break;
                    
                case TCKind._tk_wstring:
                    out_.print(anyval.get_wstring());
                    break;

                case TCKind._tk_fixed:
                    DynFixedOperations dynfix = DynFixedHelper.narrow(anyval);
                    // get_value returns the fixed-point number as a string.
                    out_.print(dynfix.get_value());
                    break;

                case TCKind._tk_value: {
                    DynValue dynvalue = DynValueHelper.narrow(anyval);

                    out_.println();
                    down();
                    // The count is taken from the DynValue rather than the TypeCode; otherwise the
                    // layout matches the struct case.
                    int count = dynvalue.component_count();
                    for(int i = 0; i < count; i++) {
                        String name = dynvalue.current_member_name();
                        skip().print(name + " = ");
                        printDynAny(dynvalue.current_component(), printType);
                        out_.println();
                        dynvalue.next();
                    }
                    up();
                    skip();
                    break;
                }

                case TCKind._tk_value_box: {
                    // The single boxed value is printed on its own line one level deeper.
                    DynValueBox dynval = DynValueBoxHelper.narrow(anyval);

                    out_.println();
                    down();
                    skip();
                    printDynAny(dynval.current_component(), printType);
                    out_.println();
                    up();
                    skip();
                    break;
                }
                    
                default:
                    // Kinds not handled above, such as native or abstract interface values, end
                    // printing with an unchecked exception; it is not caught below, so the cursor
                    // is not reset and the closing parenthesis is not written.
                    throw new RuntimeException("unsupported type kind");
            }
        } catch(InvalidValue e) {
        } catch(TypeMismatch e) {
        } catch(BadKind e) {
        }        
            
        // A swallowed InvalidValue, TypeMismatch or BadKind still reaches this point, so the
        // cursor is reset and the parenthesis closed around whatever part of the value was
        // printed.
        anyval.rewind();
        if(printType) {
            out_.print(")");
        }
    }
        
    
    /**
     * Prints without indentation or newline, including the type wrapper.
     */
    public void print(Any any) {
        printAny(any, true);
    }
    
    /**
     * If the factory rejects the Any's TypeCode, the marker <unsupported type> is printed in place
     * of the value, with no type wrapper.
     */
    public void printAny(Any any, boolean printType) {
        DynAny anyval = null;
        try {
            anyval = factory_.create_dyn_any(any);
        } catch(InconsistentTypeCode e) {
            out_.print("<unsupported type>");
            return;
        }
        printDynAny(anyval, printType);
    }

    /**
     * All values share one line, each preceded by two literal spaces (not spacing_ or the current
     * depth), followed by a single newline; an empty array yields just the newline.
     */
    public void print(Any[] anys, boolean printType) {
        for(int i = 0; i < anys.length; i++) {
            out_.print("  ");
            printAny(anys[i], printType);
        }
        out_.println();
    }
}
