/*
 * Supplies a new HistoryCellEditor for each request, so editors do not share the item they edit.
 */
package app.buy;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

final class HistoryEditorFactory implements CellEditorFactory {
    public CellEditor create() {
        return new HistoryCellEditor();
    }
}
