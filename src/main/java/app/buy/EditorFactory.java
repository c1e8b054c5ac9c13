/*
 * Cell editor factory that returns a new RevertCellEditor on each create call.
 */
package app.buy;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

final class EditorFactory implements CellEditorFactory {
    public CellEditor create() {
        return new RevertCellEditor();
    }
}
