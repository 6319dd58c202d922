package com.veltania.CosNamingConsole;

import com.veltania.CosNaming.OBNamingContextPackage.ExtendedBinding;
import com.veltania.CosNamingConsole.Util.BindingUtil;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.DefaultTreeModel;

import org.omg.CORBA.SystemException;
import org.omg.CosNaming.NamingContext;

/**
 * This class manages the contexts' nodes for the tree view.
 */
public final class BindingTreeModel extends DefaultTreeModel {

	/**
	 * Constructor.
	 */
	BindingTreeModel(BindingNode root) {
		super(root);
	}

	/**
	 * Refreshes children of specified node.
	 */
	public void refresh(BindingNode node) {
		// Nodes whose children were never loaded are skipped; they load fresh on their first count
		// query.
		if (node.hasLoaded()) {
			NamingContext nc = ((BindingInfo)node.getUserObject()).getContext();
			Vector newBindings = new Vector();
	
			try {
				// If the query fails, newBindings stays empty, so every existing child is removed
				// below.
				newBindings = BindingUtil.getContextsFromContext(nc);
			} catch (SystemException e) {}

			Vector oldBindings = node.getChildren();
			
			// Pair each old child with a server binding of the same id, kind and context, and drop
			// both.
			// Decrementing i and j keeps the indexes right after a removal. What remains is stale
			// nodes and new bindings.
			for (int i = 0; i < oldBindings.size(); i ++) {
				BindingInfo bindInfo =
					(BindingInfo)((BindingNode)oldBindings.elementAt(i)).
						getUserObject();
				
				for (int j = 0; j < newBindings.size(); j ++) {
					ExtendedBinding binding =
						(ExtendedBinding)newBindings.elementAt(j);
	
					if (bindInfo.getID().equals(binding.binding_name[0].id) &&
						bindInfo.getKind().equals(binding.binding_name[0].kind) &&
						bindInfo.getContext()._is_equivalent(binding.bound_obj.nc())) {
						oldBindings.removeElementAt(i--);
						newBindings.removeElementAt(j--);
						break;
					}
				}
			}
			
			// we do not need the old nodes anymore
			for (Enumeration e = oldBindings.elements(); e.hasMoreElements(); ) {
				BindingNode oldNode = (BindingNode)e.nextElement();
	
				removeNodeFromParent(oldNode);
				oldNode.destroy();
			}

			// add remaining bindings as nodes
			for (int i = 0; i < newBindings.size(); i ++) {
				ExtendedBinding binding =
					(ExtendedBinding)newBindings.elementAt(i);
	
				NamingContext subNc =
					BindingUtil.getContextByName(nc, binding.binding_name);
	
				// A name that no longer resolves to a context yields null and is skipped.
				if (subNc != null)
					node.getModel().context_added(
						nc,
						subNc,
						binding.binding_name[0]);
			}

			// Recurse so that loaded descendants are refreshed too.
			for (Enumeration e = node.children(); e.hasMoreElements(); )
				refresh((BindingNode)e.nextElement());
		}
	}
}
