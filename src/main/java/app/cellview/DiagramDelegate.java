/*
 * Adapts a DiagramPane to the SelectionSource interface, turning each call into a call on the pane
 * or on its CellsManager. Selection items are Cell2 objects, and toModel maps each one back to its
 * model element.
 */
package app.cellview;

import java.util.ArrayList;

import app.model.ModelElement3;
import app.selection.SelectionSource;

class DiagramDelegate implements SelectionSource {
    final DiagramPane owner;

    DiagramDelegate(DiagramPane owner) {
        this.owner = owner;
    }

    @Override
    public void refresh() {
        owner.updateIfNeeded();
    }

    @Override
    public void setSelection(ArrayList selection) {
        CellsManager manager = owner.getCellsManager();
        // The list must hold only Cell2 instances, because toArray into a typed Cell2 array of the
        // list's size throws ArrayStoreException otherwise.
        Cell2[] array = (Cell2[]) selection.toArray(owner.newCellArray(selection.size()));
        manager.setSelectedCells(array);
    }

    @Override
    public void selectRow(int index) {
        CellsManager manager = owner.getCellsManager();
        manager.setDropIndex(index);
    }

    @Override
    public void flushPending() {
        owner.applyPending();
    }

    @Override
    public int getSelectedCount() {
        CellsManager manager = owner.getCellsManager();
        // The count returned is the manager's drop index, the same value that selectRow writes.
        return manager.getDropIndex();
    }

    @Override
    public ModelElement3 toModel(Object obj) {
        Cell2 cell = (Cell2) obj;
        return cell.getModelElement();
    }

    @Override
    public Object[] getSelectedItems() {
        CellsManager manager = owner.getCellsManager();
        return manager.getCells();
    }

    @Override
    public void clearSelection() {
        CellsManager manager = owner.getCellsManager();
        manager.clearSelection4();
    }
}
