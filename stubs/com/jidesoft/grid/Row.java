// Stand-in for the commercial JIDE grid's Row (no registry serves it): one row of a TreeTableModel,
// which reads and writes its cells by column.
package com.jidesoft.grid;

import java.util.List;

public interface Row {

    Object getValueAt(int column);

    void setValueAt(Object value, int column);

    boolean isCellEditable(int column);

    /** The class whose registered editor and renderer serve this cell; null for the table's own. */
    Class<?> getCellClassAt(int column);

    /** The editor context that picks among the editors of the cell class. */
    EditorContext getEditorContextAt(int column);

    Row getParent();

    void setParent(Row parent);

    /** The rows under this one; null or empty for a leaf. */
    List<?> getChildren();

    boolean isExpanded();

    void setExpanded(boolean expanded);
}
