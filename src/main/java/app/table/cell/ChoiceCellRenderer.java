/*
 * Paints table cells in one of two styles fixed at construction: kind 'l' shows an element
 * nickname in a label, and kind 'c' shows a check box for Boolean values or an unselected T/F
 * radio panel otherwise. The same few components are reused for every cell, so each call resets
 * text, selection, enabled state and colors before returning one.
 */
package app.table.cell;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import app.widgets.TextLabel;
import app.model.ModelElement3;

public class ChoiceCellRenderer implements TableCellRenderer {
	private TextLabel label;
	private JCheckBox checkBox;
	private BooleanRadioPanel radioPanel;
	private char kind;
	public static final char KIND_LABEL = 'l';
	public static final char KIND_CHECK = 'c';

	public ChoiceCellRenderer(char kind) {
		this.kind = kind;
		// The label is built for every kind, but only kind 'l' paints it.
		this.label = new TextLabel();
		this.label.setOpaque(true);
		if (this.kind == 'c') {
			this.checkBox = new JCheckBox();
			this.checkBox.setOpaque(true);
			this.radioPanel = new BooleanRadioPanel();
		}
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		Object comp = null;
		if (this.kind == 'l') {
			// Values that are not elements, null included, render as empty text; the editor shows
			// a single space instead.
			String text = "";
			if ((value instanceof ModelElement3)) {
				ModelElement3 element = (ModelElement3) value;
				text = " " + element.getNickname();
			}
			this.label.setText(text);
			comp = this.label;
		} else if (this.kind == 'c') {
			if ((value instanceof Boolean)) {
				boolean checked = (Boolean) value;
				this.checkBox.setSelected(checked);
				// Read-only Boolean cells appear greyed because the enabled state follows
				// table.isCellEditable.
				this.checkBox.setEnabled(table.isCellEditable(row, column));
				comp = this.checkBox;
			} else {
				this.radioPanel.setValue(null);
				this.radioPanel.setEnabled(table.isCellEditable(row, column));
				comp = this.radioPanel;
			}
		}
		if (isSelected) {
			((Component) comp).setBackground(UIManager.getColor("Table.selectionBackground"));

			((Component) comp).setForeground(UIManager.getColor("Table.selectionForeground"));
		} else {
			((Component) comp).setBackground(UIManager.getColor("Table.background"));

			((Component) comp).setForeground(UIManager.getColor("Table.foreground"));
		}
		return (Component) comp;
	}
}
