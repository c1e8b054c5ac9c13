/*
 * Renders each body cell of the license usage table as a new opaque white label that shows the
 * value's string form, padded by a scaled border.
 */
package app.license.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import app.util.UiScale;

class DataCellRenderer implements TableCellRenderer {

	final LicensePanel panel;
	
	DataCellRenderer(LicensePanel panel) {
		
		this.panel = panel;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		
        // A new label is built on every call, so the selection and focus flags change nothing.
        // String.valueOf turns a null value into the text "null".
        JLabel component = new JLabel(String.valueOf(value));
        
        component.setOpaque(true);
        component.setBackground(Color.WHITE);
        component.setBorder(UiScale.getInstance().scaleBorder(13, 7, 13, 7));
        
        return component;
	}
}
