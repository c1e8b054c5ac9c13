/*
 * Supplies a component for a table cell in one of two styles fixed at construction. Kind 'l' shows
 * an element's nickname in a label; kind 'c' shows a check box for Boolean values and a cleared
 * T/F radio panel otherwise. The editor reports cells as not editable, returns no value and stores
 * no listeners, so it only paints and never commits an edit.
 */
package app.table.cell;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

import app.widgets.TextLabel;
import app.model.ModelElement3;

public class ChoiceCellEditor implements TableCellEditor {
	private TextLabel label;
	private JCheckBox checkBox;
	private BooleanRadioPanel radioPanel;
	private char kind;
	public static final char KIND_LABEL = 'l';
	public static final char KIND_CHECK = 'c';

	public ChoiceCellEditor(char kind) {
		this.kind = kind;
		// Kind 'l' needs only the label, so the check box and radio panel stay null for it; every
		// other kind gets those two instead.
		if (this.kind == 'l') {
			this.label = new TextLabel();
			this.label.setOpaque(true);
		} else {
			this.checkBox = new JCheckBox();
			this.checkBox.setOpaque(true);
			this.radioPanel = new BooleanRadioPanel();
			this.radioPanel.setOpaque(true);
		}
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
			int row, int column) {
		Object comp = null;
		if (this.kind == 'l') {
			String text;
			if ((value instanceof ModelElement3)) {
				ModelElement3 element = (ModelElement3) value;
				// The leading space indents the nickname from the cell edge; values that are not
				// elements show only that space.
				text = " " + element.getNickname();
			} else {
				text = " ";
			}
			this.label.setText(text);
			comp = this.label;
		} else if (this.kind == 'c') {
			if ((value instanceof Boolean)) {
				boolean checked = (Boolean) value;
				this.checkBox.setSelected(checked);
				// The enabled state follows the table's editability, so read-only cells look
				// disabled.
				this.checkBox.setEnabled(table.isCellEditable(row, column));
				comp = this.checkBox;
			} else {
				// Non-Boolean values, null included, show the radio panel with neither button
				// selected.
				this.radioPanel.setValue(null);
				this.radioPanel.setEnabled(table.isCellEditable(row, column));
				comp = this.radioPanel;
			}
		}
		// Colors come from the look-and-feel table defaults, so the component matches the table's
		// own selection painting.
		if (isSelected) {
			((Component) comp).setBackground(UIManager.getColor("Table.selectionBackground"));

			((Component) comp).setForeground(UIManager.getColor("Table.selectionForeground"));
		} else {
			((Component) comp).setBackground(UIManager.getColor("Table.background"));

			((Component) comp).setForeground(UIManager.getColor("Table.foreground"));
		}
		return (Component) comp;
	}

	public Object getCellEditorValue() {
		return null;
	}

	/**
	 * JTable asks this before it starts an edit, and false keeps cells from entering edit mode
	 * through this editor.
	 */
	public boolean isCellEditable(EventObject anEvent) {
		return false;
	}

	public boolean shouldSelectCell(EventObject anEvent) {
		return false;
	}

	/**
	 * False reports that editing could not stop; no listeners are kept, so none are notified.
	 */
	public boolean stopCellEditing() {
		return false;
	}

	public void cancelCellEditing() {
	}

	public void addCellEditorListener(CellEditorListener l) {
	}

	public void removeCellEditorListener(CellEditorListener l) {
	}
}
