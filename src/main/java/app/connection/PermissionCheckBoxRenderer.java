/*
 * Renders the Read and Update cells with one reused, centered check box. It copies the table's
 * selection or normal colors and shows the focus border on the focused cell. It is disabled for
 * cells the model marks as not editable, such as the current user's Read cell.
 */
package app.connection;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.UIResource;
import javax.swing.table.TableCellRenderer;

/** 
 * Check box table cell renderer for the permission columns.
 */
class PermissionCheckBoxRenderer extends JCheckBox implements UIResource, TableCellRenderer {
	
	/** Border used when the cell has no focus. */
    private final Border emptyBorder = new EmptyBorder(1, 1, 1, 1);

    /** Parent panel. */
    final MembersPanel owner;
    
	/**
	 * Creates this panel.
	 */
    public PermissionCheckBoxRenderer(MembersPanel owner) {
        super();
        this.owner = owner;
        setHorizontalAlignment(JLabel.CENTER);
        setBorderPainted(true);
    }

	/**
	 * Returns the check box set up for the given cell.
	 */
    public Component getTableCellRendererComponent(JTable table, Object value, 
    	boolean isSelected, boolean hasFocus, int row, int column) { 
    	
        if (isSelected) {
            setForeground(table.getSelectionForeground());
            super.setBackground(table.getSelectionBackground());
        } else {
            setForeground(table.getForeground());
            setBackground(table.getBackground());
        }
        
        // A null value draws as unchecked. Any non-null value must be a Boolean, or the cast
        // fails.
        setSelected((value != null && ((Boolean)value).booleanValue()));
 
        if (hasFocus) {
            setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
        } else {
        	// The empty border replaces the focus border on other cells. The one check box is
        	// reused for every cell and would otherwise keep the last border it was given.
        	setBorder(emptyBorder);
        }
        
        if (table.isCellEditable(row, column)) {
            setEnabled(true);
        } else {
        	setEnabled(false);
        }

        return this;
    }
}
