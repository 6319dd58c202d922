package com.veltania.CosNaming.Database;

import org.omg.CORBA.portable.IDLEntity;

/** <code>Version</code> contains the version of this database. */
public final class Version implements IDLEntity {

	/** The repository id. */
	private final static String _ob_id =
		"IDL:ooc.com/CosNaming/Database/Version:1.0";

	/** The version. */
	public java.lang.String ver;

	/** Constructor. */
	public Version() {}

	/** Constructor. */
	public Version(java.lang.String ver) {
		// The string is stored as given. Null is not rejected here.
		this.ver = ver;
	}
}
