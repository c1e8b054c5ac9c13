/*
 * Renders Boolean table cells with one reused check box, matching the table's normal or selection
 * colours and showing the look-and-feel focus border on the focused cell.
 */
package app.ui.menu;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

class CheckBoxCellRenderer extends JCheckBox implements TableCellRenderer {
    
    final TableHost owner;
    
    CheckBoxCellRenderer(TableHost owner) {
        super();
        this.owner = owner;
        // Opaque so the background set for each cell is actually painted.
        setOpaque(true);
    }

    public Component getTableCellRendererComponent(
            JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column) {

        // Every value must be a non-null Boolean, or the cast or unboxing throws.
        this.setSelected(((Boolean)value).booleanValue());

        if (!isSelected) {
            this.setForeground(table.getForeground());
            this.setBackground(table.getBackground());
        } else {
            this.setForeground(table.getSelectionForeground());
            this.setBackground(table.getSelectionBackground());
        }
        
        // Cells without focus get a one-pixel empty border, keeping some padding around the box.
        setBorder((hasFocus) ? UIManager.getBorder("List.focusCellHighlightBorder")
                : BorderFactory.createEmptyBorder(1, 1, 1, 1));

        return this;
    }

}
