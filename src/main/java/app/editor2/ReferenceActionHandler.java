/*
 * Forwards each table change event to the matching ReferenceActions call on the owning
 * ReferencesPanel's source, then reloads that panel's table. ADD and INSERT both map to add, and
 * other types only trigger the refresh. ReferencesPanel attaches it to the table only while the
 * story can be edited.
 */
package app.editor2;

import app.data.ReferenceActions;
import app.change.ChangeEvent2;
import app.change.ChangeListener2;

class ReferenceActionHandler implements ChangeListener2 {
    final ReferencesPanel owner;

    ReferenceActionHandler(ReferencesPanel in) {
        owner = in;
    }

    public void onChange(ChangeEvent2 e) {
        switch (e.type) {
            case ADD:
                ReferenceActions.add(e.actor, owner.source());
                break;
            case INSERT:
                ReferenceActions.add(e.actor, owner.source());
                break;
            case REMOVE:
                ReferenceActions.remove(e.actor, owner.source());
                break;
            case MOVE:
                ReferenceActions.move(e.actor, owner.source());
                break;
            case UPDATE:
                ReferenceActions.update(e.actor, owner.source());
                break;
            default:
                break;
        }
        // Runs for every event type, including the ones the switch ignores.
        owner.table.refresh();
    }
}
