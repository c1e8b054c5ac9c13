/*
 * Renders a ModelItem2 cell as a label showing the item's name, using the table's normal or
 * selection colours and the look-and-feel focus border on the focused cell.
 */
package app.ui.menu;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

class LabelCellRenderer extends JLabel implements TableCellRenderer {
    
    final TableHost owner;
    
    LabelCellRenderer(TableHost owner) {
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

        // The value must be a ModelItem2, the type ItemTableModel returns for column 1; a null
        // value throws when getName is called.
        ModelItem2 item = (ModelItem2)value;
        this.setText(item.getName());

        if (!isSelected) {
            this.setForeground(table.getForeground());
            this.setBackground(table.getBackground());
        } else {
            this.setForeground(table.getSelectionForeground());
            this.setBackground(table.getSelectionBackground());
        }

        setBorder((hasFocus) ? UIManager.getBorder("List.focusCellHighlightBorder")
                : BorderFactory.createEmptyBorder(1, 1, 1, 1));

        return this;
    }
}
