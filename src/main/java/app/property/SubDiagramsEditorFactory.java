/*
 * Every create() returns SubDiagramsProperty's one shared SubDiagramCellEditor instead of a new
 * one.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

final class SubDiagramsEditorFactory implements CellEditorFactory {

    public CellEditor create() {
        return SubDiagramsProperty.subDiagramsModel;
    }
}
