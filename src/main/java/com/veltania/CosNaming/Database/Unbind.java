package com.veltania.CosNaming.Database;

import org.omg.CORBA.portable.IDLEntity;
import org.omg.CosNaming.NameComponent;

/** <code>Unbind</code> describes the unbind in the repository. */
public final class Unbind implements IDLEntity {

	/** The repository id. */
	private final static String _ob_id = "IDL:ooc.com/CosNaming/Database/Unbind:1.0";

	/** The key for the entry. */
	public byte[] key;

	/** The name to be unbound. */
	public NameComponent[] name;

	/** Constructor. */
	public Unbind() {}

	/** Constructor. */
	public Unbind(
			byte[] key,
			NameComponent[] name) {
		// Both arrays are kept by reference. No null or empty check is made on the key or the
		// name.
		this.key = key;
		this.name = name;
	}
}
