/*
 * When a diagram component reports a selected use case, passes the owner's current actor, not that
 * use case, to the listener and updates the derive button.
 */
package app.actor.table;

import app.model.UseCase3;
import app.selection.SelectionObserver;

class SelectionRefreshListener implements SelectionObserver {

    final SelectionListener target;

    final DeriveUseCasePanel owner;

    SelectionRefreshListener(DeriveUseCasePanel owner, SelectionListener listener) {
        this.owner = owner;
        target = listener;
    }

    @Override
    public void onSelected(UseCase3 e) {
        target.onSelectionChanged(owner.model);
        owner.updateButton();
    }
}
