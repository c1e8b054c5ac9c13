package app.dependents;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/**
 * Helper class that adjust the height of a JTableHeader according to the
 * current UI type.
 *
 */
public class TableHeaderSizer {

/**
 * Adjust the height of the table header according to the UI type.
 * @param table the table to update.
 */
public void applyHeaderHeight(JTable table) {
    // Returns early for every UI type other than 13.
    int plaf = app.util.PlatformInfo.getUiType();
    // Only UI type 13 gets a taller header.
    if (plaf != 13) {
        return;
    }

    // Adjust the height of the header in table.
    JTableHeader header = table.getTableHeader();
    // Keeps the current preferred width and fixes the height at 24 pixels.
    header.setPreferredSize
        (new Dimension(header.getPreferredSize().width, 24));
    return;
}

}
