/*
 * Re-splits the migration table's column widths each time the table is resized: 30% for the name,
 * 60% for the remark and 10% for the checkbox, with a 60-pixel floor.
 */
package teamwork.ui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

class ColumnResizeListener extends ComponentAdapter
{

    ColumnResizeListener(MassMigrationPanel massmigrationpanel, JTable jtable)
    {
        owner = massmigrationpanel;
        table = jtable;
    }

    @Override
    public void componentResized(ComponentEvent componentevent)
    {
        TableColumnModel tablecolumnmodel = table.getColumnModel();
        int i = table.getWidth();
        // At width 600 the checkbox column gets 60, the name 180 and the remark 360. At width 400
        // the floor lifts the checkbox from 40 to 60, so the preferred widths total 420.
        int j = (int)((float)i * 0.1F);
        if(j < 60)
            j = 60;
        tablecolumnmodel.getColumn(2).setPreferredWidth(j);
        tablecolumnmodel.getColumn(0).setPreferredWidth((int)((float)i * 0.3F));
        tablecolumnmodel.getColumn(1).setPreferredWidth((int)((float)i * 0.6F));
    }

    final JTable table;
    final MassMigrationPanel owner;
}
