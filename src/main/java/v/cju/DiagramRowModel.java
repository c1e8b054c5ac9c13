package v.cju;

import app.view.DiagramNode;

/**
 * A shape whose body is stacked in rows from top to bottom, such as a concurrent state's regions.
 */
public interface DiagramRowModel extends DiagramNode {

    DiagramRow[] getRows();

    DiagramRow getRow(int index);

    int getRowCount();

    /** The row's place from the top, or -1 where it is not a row of this shape. */
    int indexOf(DiagramRow row);

    void addRow(DiagramRow row);
}
