package app.shapes;

import app.view.DiagramNode;

/**
 * A diagram node showing a table: the width of each column and the filter set on it, by column id.
 */
public interface ColumnInfos extends DiagramNode {

    ColumnWidthInfo[] getColumnWidthInfos();

    void setColumnWidthInfos(ColumnWidthInfo[] infos);

    ColumnFilterInfo[] getColumnFilterInfos();

    void setColumnFilterInfos(ColumnFilterInfo[] infos);
}
