/*
 * Renders table cells, swapping in a PropertyValue's own component when it has one, and styles the
 * cell from the row's StatefulRow state. The default label is configured first, so its opacity and
 * colours can be copied onto the swapped-in component before that component is returned.
 */
package app.buy;

import com.jidesoft.grid.Row;
import com.jidesoft.grid.TreeTable;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class CompositeCellRenderer extends DefaultTableCellRenderer {
    @Override
    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row, int column) {
        Component result = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Without a component, the PropertyValue is shown by the default label, whose text is the
        // value's toString label.
        if (value instanceof PropertyValue) {
            PropertyValue val = (PropertyValue) value;
            if (val.getComponent() != null) {
                Component c = val.getComponent();
                if (c instanceof JComponent && result instanceof JComponent) {
                    ((JComponent)c).setOpaque(result.isOpaque());
                }
                AbstractElementGrid.applyStyle(c, null, result.getForeground(), result.getBackground());
                result = c;
            }
        }
        // The foreground is reset after the swap, so it applies to whichever component is
        // returned.
        result.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());

        if (table instanceof TreeTable) {
            Row tableRow = ((TreeTable)table).getRowAt(row);
            if (tableRow instanceof StatefulRow) {
                StatefulRow cRow = (StatefulRow)tableRow;
                // Removed wins over applied, so a row that is both gets the strike font, not bold.
                // Highlighting is checked separately and overrides the foreground set above, even
                // on selected rows.
                if (cRow.isRemoved()) {
                    result.setFont(Styles.STRIKE_FONT);
                }
                else if (cRow.isApplied()) {
                    result.setFont(Styles.BOLD_FONT);
                }

                if (cRow.isHighlighted()) {
                    result.setForeground(Styles.MID_GRAY);
                }
            }
        }
        return result;
    }
}
