/*
 * Holds either an object reference or a naming context, with the binding type saying which. Each
 * setter sets the discriminator and the value together. Each getter throws BAD_OPERATION unless
 * the discriminator matches its branch. A new union has a null discriminator until a setter runs.
 */
package com.veltania.CosNaming.OBNamingContextPackage;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.IDLEntity;
import org.omg.CosNaming.BindingType;
import org.omg.CosNaming.NamingContext;

/**
 * Generated from IDL union "BindingUnion": an object (nobject) or a
 * naming context (ncontext).
 */
public final class BindingUnion implements IDLEntity {

	private BindingType _ob_d_;

	private java.lang.Object _ob_v_;

	public BindingUnion() {}

	public BindingType discriminator() {
		return _ob_d_;
	}

	public org.omg.CORBA.Object obj() {
		if (_ob_d_ != BindingType.nobject)
			throw new BAD_OPERATION();
		return (org.omg.CORBA.Object) _ob_v_;
	}

	public void obj(org.omg.CORBA.Object val) {
		_ob_d_ = BindingType.nobject;
		_ob_v_ = val;
	}

	public NamingContext nc() {
		if (_ob_d_ != BindingType.ncontext)
			throw new BAD_OPERATION();
		return (NamingContext) _ob_v_;
	}

	public void nc(NamingContext val) {
		_ob_d_ = BindingType.ncontext;
		_ob_v_ = val;
	}
}
