package com.veltania.CosNaming.Database;

import org.omg.CORBA.portable.IDLEntity;

/** <code>Create</code> describes a create in the repository. */
public final class Create implements IDLEntity {

	/** The repository id. */
	private final static String _ob_id =
		"IDL:ooc.com/CosNaming/Database/Create:1.0";

	/** The key to identify the entry to be created. */
	public byte[] key;

	/** The database time stamp. */
	public int timestamp;

	/** Constructor. */
	public Create() {}

	/** Constructor. */
	public Create(byte[] key, int timestamp) {
		// The key array is kept by reference. Neither the key nor the timestamp is checked here,
		// so null keys are accepted.
		this.key = key;
		this.timestamp = timestamp;
	}
}
