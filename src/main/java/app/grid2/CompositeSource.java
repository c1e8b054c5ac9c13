/*
 * Returns the models of the rows currently checked in the owner's column layout, in the order
 * getCheckedItems gives them; with no row checked the result is an empty array, not null.
 */
package app.grid2;

import app.dependents.ElementProvider;
import v.erdview.VirtualComponent;
import app.model.ModelElement3;

class CompositeSource implements ElementProvider {
    final ColumnListPanel owner;

    CompositeSource(ColumnListPanel owner) {
        this.owner = owner;
    }

    public ModelElement3[] getElements() {
        VirtualComponent[] items = owner.columnLayout.getCheckedItems(true);
        int size = items.length;
        ModelElement3[] models = new ModelElement3[size];
        for (int i = 0; i < size; i++) {
            models[i] = items[i].getModel();
        }
        return models;
    }
}
