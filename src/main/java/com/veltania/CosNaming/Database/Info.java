package com.veltania.CosNaming.Database;

import org.omg.CORBA.portable.IDLEntity;

/** <code>Info</code> contains meta information for the database. */
public final class Info implements IDLEntity {

	/** The repository id. */
	private final static String _ob_id =
		"IDL:ooc.com/CosNaming/Database/Info:1.0";

	/** Address of Naming Server. */
	public java.lang.String host;

	/** Port of Naming Server. */
	public short port;

	/** This Naming Server is based on the IMR. */
	public boolean imr;

	/** Constructor. */
	public Info() {}

	/** Constructor. */
	public Info(java.lang.String host, short port, boolean imr) {
		// The port is a signed short, so a port above 32767 is held as a negative value. For
		// example, 40000 becomes -25536; masking with 0xFFFF recovers it.
		this.host = host;
		this.port = port;
		this.imr = imr;
	}
}
