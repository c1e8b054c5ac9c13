/*
 * Renders each header cell of the license usage table as a new opaque white label. The border
 * draws grid lines on the right and bottom edges only and keeps the text padded away from them.
 */
package app.license.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import app.util.UiScale;

class HeaderCellRenderer implements TableCellRenderer {
	
	final LicensePanel panel;

	HeaderCellRenderer(LicensePanel panel) {
		
		this.panel = panel;
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
		
        JLabel component = new JLabel(String.valueOf(value));
        
        component.setOpaque(true);
        component.setBackground(Color.WHITE);
        // The outer matte border is a one-pixel grey line on the bottom and right only; the inner
        // scaled border adds 3 above and below and 7 at each side.
        component.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, new Color(128, 128, 128)), UiScale.getInstance().scaleBorder(3, 7, 3, 7)));
        
        return component;
	}
}
