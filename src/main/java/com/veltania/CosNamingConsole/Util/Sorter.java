package com.veltania.CosNamingConsole.Util;

import com.veltania.CosNamingConsole.BindingInfo;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

/**
 * Sorts BindingInfo entries. The modes equal the table's column indexes:
 * 0 by ID, 1 by kind, 2 by time of the last change.
 */
public final class Sorter implements Comparator {

	/** current sorting mode. */
	private int mode_;

	/**
	 * Sets the sorting mode (0: ID, 1: kind, 2: time).
	 */
	public void setSortingMode(int mode) {
		mode_ = mode;
	}

	/**
	 * Sorts the elements lo to hi (both inclusive) of a vector of BindingInfo.
	 */
	public void sort(Vector v, int lo, int hi) {
		if (hi <= lo)
			return;

		List range = v.subList(lo, hi + 1);
		Object[] a = range.toArray();

		Arrays.sort(a, this);
		for (int i = 0; i < a.length; i++)
			range.set(i, a[i]);
	}

	public int compare(Object o1, Object o2) {
		BindingInfo b1 = (BindingInfo)o1;
		BindingInfo b2 = (BindingInfo)o2;

		switch (mode_) {
		case 1:
			return compare(b1.getKind(), b2.getKind(), b1.getID(), b2.getID());

		case 2:
			if (b1.getTime() != b2.getTime())
				return b1.getTime() < b2.getTime() ? -1 : 1;
			return compare(b1.getID(), b2.getID(), "", "");

		default:
			return compare(b1.getID(), b2.getID(), b1.getKind(), b2.getKind());
		}
	}

	/**
	 * Compares by the first pair of strings, then by the second, ignoring case
	 * unless the strings differ only in case.
	 */
	private static int compare(String a1, String a2, String b1, String b2) {
		int result = a1.compareToIgnoreCase(a2);

		if (result == 0)
			result = b1.compareToIgnoreCase(b2);
		if (result == 0)
			result = (a1 + "\u0000" + b1).compareTo(a2 + "\u0000" + b2);
		return result;
	}
}
