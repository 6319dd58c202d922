package com.veltania.CosNamingConsole;

import com.veltania.CosNaming.OBNamingContextPackage.ExtendedBinding;
import com.veltania.CosNamingConsole.Util.BindingUtil;

import org.omg.CosNaming.BindingType;
import org.omg.CosNaming.NamingContext;

/**
 * The BindingInfo class encapsulates a binding object so
 * that it can be placed in a TableModel.
 *
 * @see com.veltania.CosNaming.OBNamingContextPackage.ExtendedBinding
 */
public final class BindingInfo {

	/** Object in <code>ExtendedBinding.bound_obj</code>. */
	private org.omg.CORBA.Object obj_;

	/** Context in <code>ExtendedBinding.bound_obj</code>. */
	private NamingContext nc_;

	/** Context in which the binding is done. */
	private NamingContext parent_;

	/** The binding. */
	private ExtendedBinding extBinding_;

	/**
	 * This constructor encapsulates a <code>ExtendedBinding</code> so that it
	 * can be placed in the <code>TableModel</code> for the ID and Kind column.
	 * @param parent Parent of <code>ExtendedBinding.bound_obj</code>.
	 * @param binding Binding to encapsulate.
	 */
	public BindingInfo(NamingContext parent, ExtendedBinding binding) {
		parent_ = parent;
		extBinding_ = binding;

		// For a context, the same reference fills both nc_ and obj_, so getObject() works for
		// every row. For an object binding nc_ stays null, and that null is how callers tell the
		// two apart.
		if (extBinding_.bound_obj.discriminator() ==
			BindingType.ncontext) {
			nc_ = extBinding_.bound_obj.nc();
			obj_ = nc_;
		} else
			obj_ = extBinding_.bound_obj.obj();
	}

	/**
	 * @return ID of binding.
	 */
	public String getID() {
		// Only the first name component is read. A binding with an empty name array throws
		// ArrayIndexOutOfBoundsException here, and getKind() behaves the same way.
		return extBinding_.binding_name[0].id;
	}

	/**
	 * @return Kind of binding.
	 */
	public String getKind() {
		return extBinding_.binding_name[0].kind;
	}

	/**
	 * @return Time of binding's last change.
	 */
	public int getTime() {
		return extBinding_.timestamp;
	}

	/**
	 * @return String representation of binding.
	 */
	public String toString() {
		return BindingUtil.getFullName(extBinding_);
	}

	/**
	 * @return Object of binding.
	 */
	public org.omg.CORBA.Object getObject() {
		return obj_;
	}

	/**
	 * @return Context of binding.
	 */
	public NamingContext getContext() {
		return nc_;
	}

	/**
	 * @return Parent of binding's context.
	 */
	public NamingContext getParentContext() {
		return parent_;
	}

	/**
	 * @return Binding.
	 */
	public ExtendedBinding getBinding() {
		return extBinding_;
	}

	/**
	 * Sets the object of the binding.
	 * @param obj Object of binding.
	 */
	public void setObject(org.omg.CORBA.Object obj) {
		obj_ = obj;
		// This writes through to the shared ExtendedBinding, so the table and the tree see the new
		// object.
		extBinding_.bound_obj.obj(obj_);
	}

	/**
	 * Sets the context of the binding.
	 * @param nc Context of binding.
	 */
	public void setContext(NamingContext nc) {
		// This keeps obj_, nc_ and the union in step, as the constructor does for a context.
		obj_ = nc;
		nc_ = nc;
		extBinding_.bound_obj.nc(nc);
	}
}
