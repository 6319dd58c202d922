package com.veltania.CosNamingConsole.GUI;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * The table of a context's bindings.
 */
public final class BindingTable extends JTable {

	public BindingTable(TableModel model) {
		super(model);

		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// Set by class, the renderer survives the rebuilds of the columns.
		setDefaultRenderer(Object.class, new TableRenderer());
	}
}
