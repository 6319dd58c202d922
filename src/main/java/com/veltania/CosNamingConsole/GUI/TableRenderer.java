/*
 * Cell renderer that lets the superclass set the text, colours and border, then adds an icon only
 * in the model's first column. That icon is the shared context icon when the row's BindingInfo has
 * a context, and the look-and-feel leaf icon otherwise.
 */
package com.veltania.CosNamingConsole.GUI;

import com.veltania.CosNamingConsole.BindingInfo;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws the ID column with an icon telling contexts from objects.
 */
public final class TableRenderer extends DefaultTableCellRenderer {

	private static Icon contextIcon_;

	public static void setContextIcon(Icon icon) {
		contextIcon_ = icon;
	}

	public Component getTableCellRendererComponent(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column) {
		super.getTableCellRendererComponent(
			table, value, isSelected, hasFocus, row, column);

		Icon icon = null;

		// Model index, so the check still holds when columns are reordered.
		if (table.convertColumnIndexToModel(column) == 0) {
			// Column -1 of the model is the row's BindingInfo.
			BindingInfo info = (BindingInfo)table.getModel().getValueAt(
				table.convertRowIndexToModel(row), -1);

			icon = (info != null && info.getContext() != null) ?
				contextIcon_ : UIManager.getIcon("Tree.leafIcon");
		}
		// Set on every call, null included, because one label draws every cell.
		setIcon(icon);
		return this;
	}
}
