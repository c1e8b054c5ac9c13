/*
 * Scrolls the table so the selected cell is visible, reading the selection when the task runs
 * rather than when it was posted.
 */
package app.propertyeditor;

import java.awt.Rectangle;

class ScrollToSelectionTask implements Runnable
{
    final PropertyTableView table;

    ScrollToSelectionTask(PropertyTableView table)
    {
        this.table = table;
    }

    @Override
    public void run()
    {
        int row = table.getSelectedRow();
        int col = table.getSelectedColumn();
        Rectangle rect = table.getCellRect(row, col, true);
        table.scrollRectToVisible(rect);
    }
}
