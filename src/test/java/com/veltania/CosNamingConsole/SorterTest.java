/*
 * Checks Sorter on a vector of BindingInfo entries built from an id, a kind and a time, reading
 * the order back as the entries' id.kind text. Mode 0 is in effect before any setSortingMode call,
 * and each sort call takes inclusive start and end indexes.
 */
package com.veltania.CosNamingConsole;

import static org.junit.Assert.*;

import com.veltania.CosNaming.OBNamingContextPackage.BindingUnion;
import com.veltania.CosNaming.OBNamingContextPackage.ExtendedBinding;
import com.veltania.CosNamingConsole.Util.Sorter;

import java.util.Vector;

import org.junit.Test;

public class SorterTest
{
    /**
     * Builds an entry around a null object binding, so entries differ only in name and time.
     */
    private static BindingInfo info(String id, String kind, int time)
    {
        BindingUnion union = new BindingUnion();
        union.obj(null);
        return new BindingInfo(null, new ExtendedBinding(TestNaming.name(id, kind), union, time));
    }

    private static String order(Vector v)
    {
        // Joins each entry's text with a space and trims the trailing one, for example a.x a.y.
        String s = "";
        for(int i = 0; i < v.size(); i++)
            s += v.elementAt(i) + " ";
        return s.trim();
    }

    @Test
    public void eachModeSortsByItsColumnThenTheNextKey()
    {
        Vector v = new Vector();
        v.add(info("b", "x", 30));
        v.add(info("a", "y", 20));
        v.add(info("B", "a", 10));
        v.add(info("a", "x", 20));
        Sorter sorter = new Sorter();

        sorter.sort(v, 0, v.size() - 1);
        // Mode 0 orders by id regardless of case and then by kind: a.x before a.y, then B.a before
        // b.x because kind a comes before x.
        assertEquals("a.x a.y B.a b.x", order(v));

        sorter.setSortingMode(1);
        sorter.sort(v, 0, v.size() - 1);
        // Mode 1 orders by kind (a, x, x, y), and the tie on x falls back to id, so a.x comes
        // before b.x.
        assertEquals("B.a a.x b.x a.y", order(v));

        sorter.setSortingMode(2);
        sorter.sort(v, 0, v.size() - 1);
        // Mode 2 orders by time 10, 20, 20, 30, and the tie on 20 keeps a.x before a.y.
        assertEquals("B.a a.x a.y b.x", order(v));

        // the bounds are inclusive; an empty range leaves the vector alone
        sorter.setSortingMode(0);
        // Indexes 1 to 2 hold a.x and a.y, already in name order, so nothing moves.
        sorter.sort(v, 1, 2);
        assertEquals("B.a a.x a.y b.x", order(v));
        // An end below the start sorts nothing and does not throw, both on a full vector and on an
        // empty one.
        sorter.sort(v, 0, -1);
        sorter.sort(new Vector(), 0, -1);
    }
}
