package app.notify;

import java.awt.Component;
import java.awt.Cursor;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import app.util.UiScale;

/**
 * Editor for a cell that uses an icon to trigger a popup menu. This is used to create cells that have a popup
 * menu whenever a user selects the menu icon in the cell.
 * This implementation overrides both the editor and renderer.
 */
public abstract class PopupCellEditor extends AbstractCellEditor implements TableCellEditor, TableCellRenderer {
	/**
	 * One panel and label are shared by every cell, so each render call overwrites the last call's
	 * state.
	 */
	private JPanel panel = new JPanel();
	JLabel menuLabel = new JLabel(UiScale.getInstance().scaleIcon(new DropdownIcon()));
	/**
	 * The value and row of the last cell that started editing; subclasses read them when building
	 * the menu.
	 */
	public Object value;
	public int row;

	public PopupCellEditor() {
		menuLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		menuLabel.addMouseListener(new PopupMouseListener(this));
		panel.add(menuLabel);
	}

	/**
	 * Stores the cell's value and row, then returns the same panel the renderer uses, with focus
	 * forced on.
	 */
	public Component getTableCellEditorComponent(JTable table, Object value,
	                                             boolean isSelected, int row, int column) {
		this.value = value;
		this.row = row;
		return getTableCellRendererComponent(table, value, isSelected, true, row, column);
	}

	// Stub. The value of this cell is not needed, the popup must be used to manipulate.
	public Object getCellEditorValue() {
		return null;
	}

	/**
	 * Shows the menu icon on an opaque panel while the cell is selected;
	 * otherwise renders a transparent panel without the icon.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
	                                               boolean isSelected, boolean hasFocus, int row, int column) {
		// The icon shows only on selected rows, on the table's selection colour.
		if(isSelected) {
			menuLabel.setVisible(true);
			panel.setOpaque(true);
			panel.setBackground(table.getSelectionBackground());
		}
		else {
			menuLabel.setVisible(false);
			panel.setOpaque(false);
		}
		return panel;
	}

	/**
	 * Defers to a sub-class to populate items in the menu.
	 */
	protected abstract void populateMenu(JPopupMenu menu);
}
