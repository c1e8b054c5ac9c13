// Stand-in for the commercial JIDE grid's CellEditorFactory (no registry serves it): makes the
// cell editor that CellEditorManager hands out for a value class.
package com.jidesoft.grid;

import javax.swing.CellEditor;

public interface CellEditorFactory {

    CellEditor create();
}
