package com.veltania.CosNamingConsole;

import com.veltania.CosNaming.OBNamingContextHelper;
import com.veltania.CosNaming.OBNamingContextOperations;
import com.veltania.CosNaming.OBNamingContextPackage.BindingUnion;
import com.veltania.CosNaming.OBNamingContextPackage.ExtendedBinding;
import com.veltania.CosNamingConsole.GUI.WindowFactory;
import com.veltania.CosNamingConsole.Util.BindingModel;
import com.veltania.CosNamingConsole.Util.BindingUtil;
import com.veltania.CosNamingConsole.Util.Sorter;
import com.veltania.Util.AppHelper;
import com.veltania.Util.MessageLogger;

import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UserException;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;

/**
 * The TableModel stores BindingInfo containers for viewing in a JTable.
 * It is self-contained as the JTable queries its cached values.
 */
public final class BindingTableModel extends AbstractTableModel {

	/** index of ID column. */
	private final static int COL_ID = 0;

	/** index of Kind column. */
	private final static int COL_KIND = 1;

	/** index of Last Modified column. */
	private final static int COL_MODIFIED = 2;

	/** names of table columns. */
	private final static String[] names_ = new String[3];

	/** data of table model - stores BindingInfo containers. */
	private Vector bindings_ = new Vector();

	/** used for sorting bindings_ Vector. */
	private Sorter sorter_;

	/** error output. */
	private MessageLogger logger_;

	/** context which is currently shown in table. */
	private NamingContext nc_;

	/** details are currently shown? */
	private boolean showDetails_ = false;
	
	/** model of tree node which is currently selected. */
	private BindingModel model_;

	/**
	 * Constructor.
	 */
	BindingTableModel() {
		logger_ =
			WindowFactory.getErrorWindowInstance().getLogger();
		sorter_ = new Sorter();

		// set column names
		if (names_[0] == null) {
			// The names are static and filled only by the first instance; later instances reuse
			// them.
			names_[0] = AppHelper.getString("TableIdKey");
			names_[1] = AppHelper.getString("TableKindKey");
			names_[2] = AppHelper.getString("TableTimeKey");
		}
	}

	/**
	 * Sets the binding model which data are shown in the table.
	 * @param model Binding model which data should be shown.
	 */
	public void setModel(BindingModel model) {
		model_ = model;
	}

	/**
	 * @return Number of rows in table.
	 */
	public int getRowCount() {
		return bindings_.size();
	}

	/**
	 * @return Number of columns in table.
	 */
	public int getColumnCount() {
		// Without details the last column, Last Modified, is hidden, leaving 2 of the 3 columns.
		return showDetails_ ? names_.length : names_.length-1;
	}

	/**
	 * @return Value in cell.
	 */
	public Object getValueAt(int row, int column) {
		BindingInfo bindInfo = (BindingInfo)bindings_.elementAt(row);

		if (bindInfo != null)
			switch(column) {
				case COL_ID:
				return bindInfo.getID();

				case COL_KIND:
				return bindInfo.getKind();

				case COL_MODIFIED:
				// The timestamp is in seconds. Casting to long before multiplying avoids int
				// overflow, since 1,000,000,000 * 1000 exceeds Integer.MAX_VALUE.
				return BindingUtil.getTime(
					(long)bindInfo.getTime() * 1000);

				default:
				return bindings_.size() != 0 ? bindInfo : null;
			}

		return null;
	}

	/**
	 * Sets value in cell.
	 * @param aValue new value for table.
	 * @param row Row of cell.
	 * @param column Column of cell.
	 */
	public void setValueAt(Object aValue, int row, int column) {
		// Row must be in range, or elementAt throws. Only the ID and Kind columns go through the
		// rename below.
		BindingInfo bindInfo = (BindingInfo)bindings_.elementAt(row);
		ExtendedBinding binding = bindInfo.getBinding();
		NamingContext parent = bindInfo.getParentContext();
		String id, kind;

		switch(column) {
		case COL_ID:
			id = aValue.toString();
			kind = binding.binding_name[0].kind;
			break;

		case COL_KIND:
			id = binding.binding_name[0].id;
			kind = aValue.toString();
			break;

		default:
			super.setValueAt(aValue, row, column);
			return;
		}

		// Nothing is renamed unless the id or the kind actually differs from the current name.
		if (!id.equals(binding.binding_name[0].id) ||
			!kind.equals(binding.binding_name[0].kind)) {
			// Leading or trailing blanks trigger a question. Yes trims them, no keeps the blanks,
			// and cancel or closing the dialog drops the edit.
			if (id.length() != id.trim().length() ||
				kind.length() != kind.trim().length()) {
				Object[] messages = new Object[2];
				messages[0] = new JLabel(AppHelper.getString("Trim1Key"));
				messages[1] = new JLabel(AppHelper.getString("Trim2Key"));

				switch (JOptionPane.showConfirmDialog(
					null,
					messages,
					AppHelper.getString("TrimTitleKey"),
					JOptionPane.YES_NO_CANCEL_OPTION,
					JOptionPane.QUESTION_MESSAGE)) {
				case JOptionPane.YES_OPTION:	// yes
					id = id.trim();
					kind = kind.trim();

					// Trimming may bring the name back to the current one, leaving nothing to
					// rename.
					if (id.equals(binding.binding_name[0].id) &&
						kind.equals(binding.binding_name[0].kind))
						return;
					break;

				case JOptionPane.CANCEL_OPTION:	// cancel
				case JOptionPane.CLOSED_OPTION:
					return;

				default:	// no
					break;
				}

			}

			NameComponent[] newName = new NameComponent[1];
	
			newName[0] = new NameComponent(id, kind);

			NameComponent oldName = binding.binding_name[0];
			OBNamingContextOperations ob = null;

			try {
				// Narrowing throws BAD_PARAM when parent is not an OBNamingContext. ob then stays
				// null and the standard bind/unbind path is used.
				ob = OBNamingContextHelper.narrow(parent);
			} catch (BAD_PARAM ex) {}

			if (ob != null) {
				try {
					// new interface is supported
					ob.rename(binding.binding_name, newName);
					// The local name changes only after rename succeeds. On an exception the row
					// keeps its old name.
					binding.binding_name = newName;
					fireTableCellUpdated(row, column);
				} catch (UserException e) {
					logger_.printException(e);
				} catch (SystemException se) {
					logger_.printException(se);
				}
			} else {
				// old interface -> use bind(), bind_context()
				if (doBind(parent, bindInfo, newName)) {
					try {
						parent.unbind(binding.binding_name);
					} catch (UserException e) {
						logger_.printException(e);
					} catch (SystemException se) {
						logger_.printException(se);
					}

					binding.binding_name = newName;
				}
			}

			// A renamed context is reported to the tree model here when bind/unbind was used or
			// when BindingModel.getNoUpdates() is set, and only when the rename succeeded. Object
			// bindings are never reported.
			if ((ob == null || BindingModel.getNoUpdates()) &&
				binding.binding_name == newName &&
				bindInfo.getContext() != null) {
				model_.context_changed(
					parent,
					bindInfo.getContext(),
					oldName,
					newName[0]);
			}
		}
	}

	/**
	 * @return Name of a certain column.
	 */
	public String getColumnName(int column) {
		return names_[column];
	}

	/**
	 * Is cell editable?
	 */
	public boolean isCellEditable(int row, int column) {
		// Column indexes 0 and 1 (ID and Kind) are editable; Last Modified is not.
		return column < 2; // ID and Kind are editable
	}

	/**
	 * changes data for table.
	 * @return was query successful?
	 */
	public boolean setContext(NamingContext nc) {
		// If the query fails, the table is emptied and false is returned, but nc_ still switches
		// to the new context.
		boolean success = true;
		ExtendedBinding[] bindings = new ExtendedBinding[0];

		try {
			bindings = BindingUtil.getBindingsFromContext(nc);
		} catch (SystemException e) {
			logger_.printException(e);
			success = false;
		}
		
		bindings_ = new Vector(bindings.length);
		bindings_.setSize(bindings.length);

		for (int i = 0; i < bindings.length; i++)
			bindings_.setElementAt(
				new BindingInfo(nc, bindings[i]),
				i);

		// The sort bounds are inclusive. For an empty table the call is made with 0 and -1.
		sorter_.sort(bindings_, 0, bindings_.size()-1);

		nc_ = nc;
		fireTableDataChanged(); // update table
		
		return success;
	}

	/**
	 * changes display settings for table.
	 */
	void showDetails(boolean show) {
		// The structure event fires only on a real change, because it makes the table rebuild its
		// columns.
		if (showDetails_ != show) {
			showDetails_ = show;

			// this event will update the table
			fireTableStructureChanged();
		}
	}

	/**
	 * sets sorting mode of table and sorts the data vector.
	 */
	void setSortingMode(int mode) {
		sorter_.setSortingMode(mode);
		sorter_.sort(bindings_, 0, bindings_.size()-1);

		fireTableDataChanged(); // update table
	}

	/**
	 * binds the object/context of a binding under a new name in the parent context.
	 * @return was binding successful?
	 */
	private boolean doBind(
		NamingContext parent,
		BindingInfo BindingInfo,
		NameComponent[] name) {
		try {
			NamingContext nc = BindingInfo.getContext();

			if (nc != null)
				parent.bind_context(name, nc);
			else
				parent.bind(name, BindingInfo.getObject());
			
			return true;
		} catch (UserException e) {
			logger_.printException(e);
			return false;
		} catch (SystemException e) {
			logger_.printException(e);
			return false;
		}
	}
	
	/**
	 * adds a new object/context to table.
	 */
	private void bindingAdded(BindingModel model, BindingInfo bindInfo) {
		// Events for a model other than the one currently shown are ignored.
		if (model_ == model) {
			bindings_.addElement(bindInfo);

			// this will add object to table
			fireTableRowsInserted(bindings_.size()-1, bindings_.size()-1);
		}
	}

	/**
	 * removes an object/context from table.
	 */	
	private void bindingRemoved(BindingModel model, NameComponent oldName) {
		if (model_ == model) {
			int size = bindings_.size();

			// Only the first entry matching both id and kind is removed.
			for (int i = 0; i < size; i ++) {
				BindingInfo bindInfo =
					(BindingInfo)bindings_.elementAt(i);
	
				if (bindInfo.getID().equals(oldName.id) &&
					bindInfo.getKind().equals(oldName.kind)) {
					bindings_.removeElementAt(i);
					
					// this will update the table
					fireTableRowsDeleted(i, i);
					return;
				}
			}
		}
	}

	/**
	 * changes name of an object/context in table.
	 */
	private void bindingChanged(
		BindingModel model,
		NameComponent oldName,
		NameComponent newName) {
		if (model_ == model) {
			int size = bindings_.size();

			for (int i = 0; i < size; i ++) {
				ExtendedBinding binding =
					((BindingInfo)bindings_.elementAt(i)).getBinding();
	
				if (binding.binding_name[0].id.equals(oldName.id) &&
					binding.binding_name[0].kind.equals(oldName.kind)) {
					// This mutates the shared NameComponent in place, so every holder of this
					// binding's name array sees the new name.
					binding.binding_name[0].id = newName.id;
					binding.binding_name[0].kind = newName.kind;
					// The stamp is in seconds, to match the timestamps converted in getValueAt.
					binding.timestamp = (int)(System.currentTimeMillis() / 1000);
	
					// this will update the table
					fireTableRowsUpdated(i, i);
					return;
				}
			}
		}
	}

	public void contextAdded(
			BindingModel bindingModel,
			NamingContext parent,
			org.omg.CosNaming.NamingContext nc,
			org.omg.CosNaming.NameComponent nameComponent) {
		// A context already listed under the same id and kind is not added twice; nor is an
		// object, in objectAdded.
		int size = bindings_.size();
		
		// check whether this context already exists
		for (int i = 0; i < size; i ++) {
			BindingInfo bindingInfo = (BindingInfo)bindings_.elementAt(i);
			
			if (nameComponent.id.equals(bindingInfo.getID()) &&
				nameComponent.kind.equals(bindingInfo.getKind()))
				return;
		}

		// create binding which is then added to BindingInfo
		NameComponent[] name = new NameComponent[1];
			
		name[0] = nameComponent;

		BindingUnion bindUnion = new BindingUnion();
		
		bindUnion.nc(nc);

		ExtendedBinding binding =
			new ExtendedBinding(
				name,
				bindUnion,
				(int)(System.currentTimeMillis() / 1000));
		
		bindingAdded(bindingModel, new BindingInfo(parent, binding));
	}

	public void contextRemoved(
			BindingModel bindingModel,
			org.omg.CosNaming.NameComponent nameComponent) {
		bindingRemoved(bindingModel, nameComponent);
	}

	public void contextChanged(
			BindingModel bindingModel,
			org.omg.CosNaming.NameComponent oldName,
			org.omg.CosNaming.NameComponent newName) {
		bindingChanged(bindingModel, oldName, newName);
	}

	public void objectAdded(
			BindingModel bindingModel,
			NamingContext parent,
			org.omg.CORBA.Object obj,
			org.omg.CosNaming.NameComponent nameComponent) {			
		// A notice may arrive after the table was listed anew with the binding in it.
		for (int i = 0; i < bindings_.size(); i ++) {
			BindingInfo bindingInfo = (BindingInfo)bindings_.elementAt(i);

			if (nameComponent.id.equals(bindingInfo.getID()) &&
				nameComponent.kind.equals(bindingInfo.getKind()))
				return;
		}

		// create binding which is then added to BindingInfo
		NameComponent[] name = new NameComponent[1];
			
		name[0] = nameComponent;

		BindingUnion bindUnion = new BindingUnion();
		
		bindUnion.obj(obj);

		ExtendedBinding binding =
			new ExtendedBinding(
				name,
				bindUnion,
				(int)(System.currentTimeMillis() / 1000));
		
		bindingAdded(bindingModel, new BindingInfo(parent, binding));
	}

	public void objectRemoved(
			BindingModel bindingModel,
			org.omg.CosNaming.NameComponent nameComponent) {
		bindingRemoved(bindingModel, nameComponent);
	}

	public void objectChanged(
			BindingModel bindingModel,
			org.omg.CosNaming.NameComponent oldName,
			org.omg.CosNaming.NameComponent newName) {
		bindingChanged(bindingModel, oldName, newName);
	}
}
