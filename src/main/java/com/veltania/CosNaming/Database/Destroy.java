package com.veltania.CosNaming.Database;

import org.omg.CORBA.portable.IDLEntity;

/** <code>Destroy</code> describes a destroy in the repository. */
public final class Destroy implements IDLEntity {

	/** The repository id. */
	private final static String _ob_id =
		"IDL:ooc.com/CosNaming/Database/Destroy:1.0";

	/** The key to identify the entry to which the destroy has to happen. */
	public byte[] key;

	/** Constructor. */
	public Destroy() {}

	/** Constructor. */
	public Destroy(byte[] key) {
		// The key array is stored as passed. A null key is not rejected here.
		this.key = key;
	}
}
