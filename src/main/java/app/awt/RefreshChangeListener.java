/*
 * Listens for change events and, on each one, refreshes the owning panel's files panel; the
 * event's contents are not read.
 */
package app.awt;

import app.change.ChangeEvent2;
import app.change.ChangeListener2;

class RefreshChangeListener implements ChangeListener2 {
    RefreshChangeListener(UseCaseEditorPanel owner) {
        this.owner = owner;
    }

    /**
     * @see app.change.ChangeListener2#onChange(app.change.ChangeEvent2)
     */
    public void onChange(ChangeEvent2 event) {
        owner.filesPanel.refresh();
    }

    final UseCaseEditorPanel owner;
}
