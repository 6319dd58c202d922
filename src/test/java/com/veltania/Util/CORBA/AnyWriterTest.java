/*
 * Checks that two Any printers render the same sample values. value() builds each Any by
 * marshalling raw fields into an ORB output stream and reading them back under a TypeCode, and
 * samples() assembles a struct, an enum and a union that way. check() looks for type names and
 * values in the printed text. The test runs the printer in this package and the watson printer,
 * which also needs the ORB's DynAnyFactory, over the same samples and applies the same check to
 * both outputs.
 */
package com.veltania.Util.CORBA;

import static org.junit.Assert.*;

import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringSeqHolder;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UnionMember;

public class AnyWriterTest
{
    /**
     * Writes each element in order as a CORBA long, a string or an object reference, then decodes
     * the stream as type. Anything that is not an Integer or a String is cast to a CORBA object.
     * The elements must follow the type's marshalled layout field by field, or read_value misreads
     * them.
     */
    static Any value(ORB orb, TypeCode type, Object[] values)
    {
        org.omg.CORBA.portable.OutputStream out = orb.create_output_stream();
        for(int i = 0; i < values.length; i++)
        {
            if(values[i] instanceof Integer)
                out.write_long(((Integer)values[i]).intValue());
            else if(values[i] instanceof String)
                out.write_string((String)values[i]);
            else
                out.write_Object((org.omg.CORBA.Object)values[i]);
        }
        Any any = orb.create_any();
        any.read_value(out.create_input_stream(), type);
        return any;
    }

    //
    // struct S { sequence<long> l; Echo o; }, enum Color { red, green }
    // and union U switch(long) { case 1: string s; }
    //
    static Any[] samples(ORB orb, org.omg.CORBA.Object obj)
    {
        // The union has a single case, label 1 selecting the unbounded string member s. The struct
        // holds an unbounded sequence of long and an Echo reference.
        TypeCode color = orb.create_enum_tc("IDL:Color:1.0", "Color",
                                            new String[] { "red", "green" });
        Any label = orb.create_any();
        label.insert_long(1);
        TypeCode u = orb.create_union_tc("IDL:U:1.0", "U",
            orb.get_primitive_tc(TCKind.tk_long), new UnionMember[] {
                new UnionMember("s", label, orb.create_string_tc(0), null) });
        TypeCode s = orb.create_struct_tc("IDL:S:1.0", "S", new StructMember[] {
            new StructMember("l", orb.create_sequence_tc(0,
                orb.get_primitive_tc(TCKind.tk_long)), null),
            new StructMember("o", orb.create_interface_tc("IDL:Echo:1.0",
                                                          "Echo"), null) });
        // The struct is marshalled as the sequence length 2, then 7 and 8, then the reference. The
        // enum value 1 is its second label, green. The union is discriminator 1 followed by the
        // string of member s.
        Integer two = Integer.valueOf(2);
        return new Any[] {
            value(orb, s, new Object[] { two, Integer.valueOf(7),
                                         Integer.valueOf(8), obj }),
            value(orb, color, new Object[] { Integer.valueOf(1) }),
            value(orb, u, new Object[] { Integer.valueOf(1), "hello" }) };
    }

    /**
     * Looks only for substrings, so the check holds for both printers' layouts as long as each
     * shows the struct declaration, the enum label, the sequence values, the union string and the
     * Echo reference.
     */
    static void check(String text)
    {
        assertTrue(text, text.indexOf("struct S") >= 0);
        assertTrue(text, text.indexOf("sequence<long> l;") >= 0);
        assertTrue(text, text.indexOf("green") >= 0);
        assertTrue(text, text.indexOf("sequence<long>") >= 0);
        assertTrue(text, text.indexOf("7") >= 0 && text.indexOf("8") >= 0);
        assertTrue(text, text.indexOf("hello") >= 0);
        assertTrue(text, text.indexOf("o = Echo(") >= 0);
    }

    @Test
    public void bothWritersPrintTypesAndValues() throws Exception
    {
        ORB orb = ORBManager.init(new StringSeqHolder(new String[0]),
                                  com.veltania.Echo.loopback());
        try
        {
            Any[] anys = samples(orb, com.veltania.Echo.activate(orb));

            java.io.StringWriter text = new java.io.StringWriter();
            AnyWriter writer = new AnyWriter(new java.io.PrintWriter(text));
            // The struct's TypeCode is printed first so that the text holds its declaration as
            // well as the three values.
            writer.print(anys[0].type());
            writer.print(anys, true);
            writer.flush();
            check(text.toString());

            text = new java.io.StringWriter();
            // The watson printer gets its DynAnyFactory from the ORB's initial references and
            // prints one Any per call.
            com.veltania.watson.AnyWriter watson =
                new com.veltania.watson.AnyWriter(new java.io.PrintWriter(text),
                    org.omg.DynamicAny.DynAnyFactoryHelper.narrow(
                        orb.resolve_initial_references("DynAnyFactory")));
            watson.print(anys[0].type());
            for(int i = 0; i < anys.length; i++)
                watson.printAny(anys[i], true);
            watson.flush();
            check(text.toString());
        }
        finally
        {
            orb.destroy();
        }
    }
}
