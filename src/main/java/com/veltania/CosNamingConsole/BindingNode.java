package com.veltania.CosNamingConsole;

import com.veltania.CosNaming.OBNamingContextPackage.ExtendedBinding;
import com.veltania.CosNamingConsole.Util.BindingModel;
import com.veltania.CosNamingConsole.Util.BindingUtil;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CosNaming.NamingContext;

/**
 * This class manages the contexts' nodes for the tree view.
 */
public final class BindingNode extends DefaultMutableTreeNode {

	/** model of context which is represented by this node. */
	private BindingModel bindingModel_;

	/** flag indicating whether children were loaded. */
	private boolean hasLoaded_;

	/**
	 * Constructor.
	 */
	public BindingNode(BindingModel bindingModel, BindingInfo bindingInfo) {
		super(bindingInfo);

		bindingModel_ = bindingModel;
	}

	/**
	 * Get model of context which is represented by this node.
	 */
	public BindingModel getModel() {
		return bindingModel_;
	}

	/**
	 * Removes all children, nodes and models.
	 * The method should be called before the whole
	 * nodes/model structure is discarded for avoiding
	 * memory leaks.
	 */
	public void destroy() {
		// Always take the first child and detach it before destroying it. This empties the list
		// without any index shifting.
		while (!isLeaf()) {
			BindingNode bindingNode = (BindingNode)getFirstChild();

			remove(bindingNode);
			bindingNode.destroy();
		}

		// This node's own model is destroyed last, after every descendant's model.
		bindingModel_.destroy();
	}

	/**
	 * Returns the number of children.
	 * Loads the children from the database
	 * before returning the number.
	 */
	public int getChildCount() {
		// Children are loaded lazily, on the first count query.
		if (!hasLoaded_)
			loadChildren();

		return super.getChildCount();
	}
	
	/**
	 * Load children from the database.
	 */
	private void loadChildren() {
		// The flag is set before loading, so a load that fails or throws is never retried by later
		// counts.
		hasLoaded_ = true;

		NamingContext parent =
			((BindingInfo)getUserObject()).getContext();

		try {
			Vector bindings = BindingUtil.getContextsFromContext(parent);
			
			for (Enumeration e = bindings.elements(); e.hasMoreElements(); ) {
				ExtendedBinding binding = (ExtendedBinding)e.nextElement();
	
				// Each child is named by the first component of its binding.
				bindingModel_.context_added(
					parent,
					binding.bound_obj.nc(),
					binding.binding_name[0]);
			}
		} catch (OBJECT_NOT_EXIST e) {}
	}

	/**
	 * Has children been loaded?
	 */
	public boolean hasLoaded() {
		return hasLoaded_;
	}

	public Vector getChildren() {
		// A copy is returned, so BindingTreeModel.refresh can remove entries without altering this
		// node's children.
		if (children != null)
			return (Vector)children.clone();
		return new Vector(0);
	}
}
