package com.veltania.CosNamingConsole.Util;

import com.veltania.CosNaming.BindingListener;
import com.veltania.CosNaming.BindingListenerPOA;
import com.veltania.CosNaming.OBNamingContext;
import com.veltania.CosNaming.OBNamingContextHelper;
import com.veltania.CosNaming.OBNamingContextPackage.BindingUnion;
import com.veltania.CosNaming.OBNamingContextPackage.ExtendedBinding;
import com.veltania.CosNamingConsole.BindingInfo;
import com.veltania.CosNamingConsole.BindingNode;
import com.veltania.CosNamingConsole.BindingTableModel;
import com.veltania.CosNamingConsole.BindingTreeModel;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;

/**
 * The model of one context in the tree: it owns the tree node and applies
 * the changes of a context's bindings to the tree and the table.
 *
 * A change is applied to every loaded node showing the context it was made
 * in. With live updates the model is a BindingListener registered with its
 * context; the server's notices then apply to this model's node only, since
 * every other node showing the context has its own registration.
 */
public final class BindingModel extends BindingListenerPOA {

	/** updates are disabled? */
	private static boolean noUpdates_;

	private ORB orb_;

	/** the context shown by this model. */
	private BindingInfo info_;

	private BindingNode node_;

	/** the model of the tree's root, holding the tree and the models. */
	private BindingModel root_;

	private JTree tree_;
	private BindingTreeModel treeModel_;
	private BindingTableModel tableModel_;

	/** the context this model listens to, null if it does not listen. */
	private OBNamingContext listened_;

	/** this model's listener reference. */
	private BindingListener listener_;

	/** the root's context reports changes to its listeners? */
	private boolean callbacks_;

	public BindingModel(ORB orb, BindingInfo info) {
		orb_ = orb;
		info_ = info;
		root_ = this;
		node_ = new BindingNode(this, info);
	}

	private BindingModel(BindingModel root, BindingInfo info) {
		orb_ = root.orb_;
		info_ = info;
		root_ = root;
		node_ = new BindingNode(this, info);

		if (root.callbacks_)
			listen();
	}

	/**
	 * Sets what the root model and its descendants update, and starts
	 * listening to the root context if live updates are on.
	 */
	public void init(
		JTree tree,
		BindingTreeModel treeModel,
		BindingTableModel tableModel) {
		tree_ = tree;
		treeModel_ = treeModel;
		tableModel_ = tableModel;

		if (!noUpdates_) {
			try {
				callbacks_ = OBNamingContextHelper.narrow(
					info_.getContext()).callbacks_active();
			} catch (SystemException ex) {
			}
		}
		if (callbacks_)
			listen();
	}

	public BindingNode getNode() {
		return node_;
	}

	public static void setNoUpdates(boolean noUpdates) {
		noUpdates_ = noUpdates;
	}

	public static boolean getNoUpdates() {
		return noUpdates_;
	}

	private void listen() {
		try {
			OBNamingContext nc = OBNamingContextHelper.narrow(info_.getContext());

			listener_ = _this(orb_);
			nc.add_listener(listener_);
			listened_ = nc;
		} catch (SystemException ex) {
		}
	}

	/**
	 * Stops listening and releases the model.
	 */
	public void destroy() {
		if (listened_ != null) {
			try {
				listened_.remove_listener(listener_);
			} catch (SystemException ex) {
			}
			listened_ = null;
		}
		if (listener_ != null) {
			try {
				_poa().deactivate_object(_object_id());
			} catch (Exception ex) {
			}
			listener_ = null;
		}
	}

	public void context_added(
		final NamingContext parent,
		final NamingContext added,
		final NameComponent name) {
		apply(parent, new Change() {
			void apply(BindingModel m) {
				if (m.node_.hasLoaded() && m.findChild(name) == null) {
					NameComponent[] n = new NameComponent[] {
						new NameComponent(name.id, name.kind) };
					BindingUnion union = new BindingUnion();

					union.nc(added);
					BindingModel child = new BindingModel(root_,
						new BindingInfo(m.info_.getContext(),
							new ExtendedBinding(n, union,
								(int)(System.currentTimeMillis() / 1000))));
					root_.treeModel_.insertNodeInto(child.node_, m.node_,
						m.node_.getChildCount());
				}
				if (root_.tableModel_ != null)
					root_.tableModel_.contextAdded(m, m.info_.getContext(),
						added, name);
			}
		});
	}

	public void context_removed(
		final NamingContext parent,
		final NameComponent name) {
		apply(parent, new Change() {
			void apply(BindingModel m) {
				BindingNode child = m.findChild(name);

				if (child != null) {
					TreePath selected = root_.tree_.getSelectionPath();

					if (selected != null && new TreePath(child.getPath()).
						isDescendant(selected))
						root_.tree_.setSelectionPath(
							new TreePath(m.node_.getPath()));
					root_.treeModel_.removeNodeFromParent(child);
					child.destroy();
				}
				if (root_.tableModel_ != null)
					root_.tableModel_.contextRemoved(m, name);
			}
		});
	}

	public void context_changed(
		final NamingContext parent,
		final NamingContext added,
		final NameComponent oldName,
		final NameComponent newName) {
		apply(parent, new Change() {
			void apply(BindingModel m) {
				BindingNode child = m.findChild(oldName);

				if (child != null) {
					((BindingInfo)child.getUserObject()).getBinding().binding_name =
						new NameComponent[] {
							new NameComponent(newName.id, newName.kind) };
					root_.treeModel_.nodeChanged(child);
				}
				if (root_.tableModel_ != null)
					root_.tableModel_.contextChanged(m, oldName, newName);
			}
		});
	}

	public void object_added(
		final NamingContext parent,
		final org.omg.CORBA.Object added,
		final NameComponent name) {
		apply(parent, new Change() {
			void apply(BindingModel m) {
				if (root_.tableModel_ != null)
					root_.tableModel_.objectAdded(m, m.info_.getContext(),
						added, name);
			}
		});
	}

	public void object_removed(
		final NamingContext parent,
		final NameComponent name) {
		apply(parent, new Change() {
			void apply(BindingModel m) {
				if (root_.tableModel_ != null)
					root_.tableModel_.objectRemoved(m, name);
			}
		});
	}

	public void object_changed(
		final NamingContext parent,
		final org.omg.CORBA.Object added,
		final NameComponent oldName,
		final NameComponent newName) {
		apply(parent, new Change() {
			void apply(BindingModel m) {
				if (root_.tableModel_ != null)
					root_.tableModel_.objectChanged(m, oldName, newName);
			}
		});
	}

	/** a change of the bindings of one context. */
	private abstract static class Change {
		abstract void apply(BindingModel m);
	}

	/**
	 * Applies a change made in parent, on the event thread: to this model if
	 * it listens, else to every model of a node showing parent.
	 */
	private void apply(final NamingContext parent, final Change change) {
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					apply(parent, change);
				}
			});
			return;
		}

		if (listened_ != null) {
			change.apply(this);
			return;
		}

		Vector models = new Vector();
		root_.collect(parent, models);
		for (int i = 0; i < models.size(); i++)
			change.apply((BindingModel)models.elementAt(i));
	}

	/**
	 * Collects the models below and including this one whose context is
	 * parent, without loading any children.
	 */
	private void collect(NamingContext parent, Vector models) {
		if (info_.getContext()._is_equivalent(parent))
			models.addElement(this);

		for (Enumeration e = node_.getChildren().elements(); e.hasMoreElements(); )
			((BindingNode)e.nextElement()).getModel().collect(parent, models);
	}

	/**
	 * @return The child node named name, or null.
	 */
	private BindingNode findChild(NameComponent name) {
		for (Enumeration e = node_.getChildren().elements(); e.hasMoreElements(); ) {
			BindingNode child = (BindingNode)e.nextElement();
			BindingInfo info = (BindingInfo)child.getUserObject();

			if (info.getID().equals(name.id) && info.getKind().equals(name.kind))
				return child;
		}
		return null;
	}
}
