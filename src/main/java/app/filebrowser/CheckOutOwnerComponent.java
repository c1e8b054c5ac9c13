/*
 * Lets the teamwork dialog handler use the owning `CheckOutAction`'s component, read at call time,
 * as its parent.
 */
package app.filebrowser;

import java.awt.Component;

class CheckOutOwnerComponent extends CommitDialogHandler {

    final CheckOutAction owner;

    CheckOutOwnerComponent(CheckOutAction owner) {
        this.owner = owner;
    }

    @Override
    protected Component getParentComponent() {
        return owner.getComponent();
    }

}
