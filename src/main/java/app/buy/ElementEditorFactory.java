/*
 * Creates a new RevisionCellEditor for each EditableValue cell.
 */
package app.buy;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

final class ElementEditorFactory implements CellEditorFactory {
    public CellEditor create() {
        return new RevisionCellEditor();
    }
}
