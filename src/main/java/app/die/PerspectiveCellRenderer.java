package app.die;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

import app.diagram7.Perspective;

/**
 * Draws the show-in-menu flag of a Perspective cell as a centered check box.
 */
public class PerspectiveCellRenderer extends JCheckBox implements TableCellRenderer, UIKeys {

    private Border emptyBorder = new EmptyBorder(1, 1, 1, 1);


    public PerspectiveCellRenderer() {
        super();
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    /**
     * Renders the perspective's show-in-menu flag as a check box. Selected
     * cells use the selection colors while the table has focus or a menu is
     * open, and the panel background otherwise.
     *
     * @param table      the <code>JTable</code> that is asking the
     *                   renderer to draw
     * @param value      the perspective of the cell
     * @param isSelected true if the cell is to be rendered with the
     *                   selection highlighted; otherwise false
     * @param hasFocus   if true, the cell gets the focus border
     * @param row        the row index of the cell being drawn
     * @param column     the column index of the cell being drawn
     */
    public Component getTableCellRendererComponent(JTable table,
                                                   Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Perspective perspective = (Perspective) value;
        setSelected(perspective.isShowInMenu());
        MenuSelectionManager manager = MenuSelectionManager.defaultManager();
        MenuElement[] paths = manager.getSelectedPath();
        // A non-empty menu selection path means a menu is open. Selected rows keep their selection
        // colors then, even though the table has lost focus.
        boolean showSelected = paths != null && paths.length > 0;
        Color fore;
        Color back;
        if (isSelected) {
            if (table.hasFocus() || showSelected) {
                // The local names are swapped: fore holds the background color and back the
                // foreground, as applied below.
                fore = UIManager.getColor("Table.selectionBackground");
                back = UIManager.getColor("Table.selectionForeground");
            } else {
                fore = UIManager.getColor("Panel.background");
                back = UIManager.getColor("Table.foreground");
            }
        } else {
            fore = UIManager.getColor("Table.background");
            back = UIManager.getColor("Table.foreground");
        }
        setBackground(fore);
        setForeground(back);
        if (hasFocus) {
            setBorder(UIManager.getBorder("List.focusCellHighlightBorder"));
        } else {
            // An empty 1 px border keeps unfocused cells the same size as the focus-bordered cell.
            setBorder(emptyBorder);
        }
        return this;
    }
}
