package com.veltania.CosNaming.OBNamingContextPackage;

import org.omg.CORBA.portable.IDLEntity;
import org.omg.CosNaming.NameComponent;

/**
 * <code>ExtendedBinding</code> adds a timestamp to
 * the <code>Binding</code> definition.
 */
public final class ExtendedBinding
	implements IDLEntity {

	/** The binding name. */
	public NameComponent[] binding_name;

	/** The binding type. */
	public BindingUnion bound_obj;

	/** The timestamp. */
	public int timestamp;

	/** The repository id. */
	private final static java.lang.String _ob_id =
		"IDL:ooc.com/CosNaming/OBNamingContext/ExtendedBinding:1.0";

	/** Constructor. */
	public ExtendedBinding() {}

	/** Constructor. */
	public ExtendedBinding(
			NameComponent[] binding_name,
			BindingUnion bound_obj,
			int timestamp) {
		// The timestamp is counted in seconds. BindingTableModel multiplies it by 1000 as a long
		// before formatting it as a time.
		this.binding_name = binding_name;
		this.bound_obj = bound_obj;
		this.timestamp = timestamp;
	}
}
