package com.veltania.CosNaming.Database;

import com.veltania.CosNaming.OBNamingContextPackage.BindingUnion;

import org.omg.CORBA.portable.IDLEntity;
import org.omg.CosNaming.NameComponent;

/** <code>Bind</code> describes a binding in the repository. */
public final class Bind implements IDLEntity {

	/** The repository id. */
	private final static String _ob_id = "IDL:ooc.com/CosNaming/Database/Bind:1.0";

	/** The flag for binding or rebinding. */
	public boolean rebind;

	/** The key to identify the entry where the binding has to happen. */
	public byte[] key;

	/** The name of the binding. */
	public NameComponent[] name;

	/** Object or context (naming context). */
	public BindingUnion type;

	/** The database time stamp. */
	public int timestamp;

	/** Constructor. */
	public Bind() {}

	/** Constructor. */
	public Bind(
			boolean rebind,
			byte[] key,
			NameComponent[] name,
			BindingUnion type,
			int timestamp) {
		// The arrays and the union are stored as given, not copied. Later changes the caller makes
		// to them show in this record too.
		this.rebind = rebind;
		this.key = key;
		this.name = name;
		this.type = type;
		this.timestamp = timestamp;
	}
}
