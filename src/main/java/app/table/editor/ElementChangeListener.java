/*
 * Attached to a view's ComponentHost by ElementReferenceEditor.openDialog. When that host reports
 * a property change, this listener runs the base handling and then ends the editor's current edit.
 */
package app.table.editor;

import app.dependents.ComponentHost;
import app.dependents.TabSelectionTask;

class ElementChangeListener extends TabSelectionTask {

    final ElementReferenceEditor owner;

    ElementChangeListener(ElementReferenceEditor owner, ComponentHost host) {
        super(host);
        this.owner = owner;
    }

    @Override
    protected void onPropertyChanged() {
        // The base handling runs first, so its effects are complete before editing stops.
        super.onPropertyChanged();
        owner.stopCellEditing();
    }
}
