/*
 * Lets the teamwork dialog handler use the owning `CommitAction`'s root window as its parent.
 */
package app.filebrowser;

import java.awt.Component;

class CommitOwnerComponent extends CommitDialogHandler {

    final CommitAction owner;

    CommitOwnerComponent(CommitAction owner) {
        this.owner = owner;
    }

    @Override
    protected Component getParentComponent() {
        return owner.getParentComponent();
    }

}
