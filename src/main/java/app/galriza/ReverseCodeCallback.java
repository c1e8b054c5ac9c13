/*
 * When the confirmation reports confirmed, fires an application reset event through the shared
 * ExplorerEvents instance.
 */
package app.galriza;

import app.dependents.ExplorerEvents;
import app.confirm.ConfirmCallback;

class ReverseCodeCallback implements ConfirmCallback {
    final ReverseCodeAction action;

    ReverseCodeCallback(ReverseCodeAction action) {
        this.action = action;
    }

    public void confirmed() {
        ExplorerEvents.getInstance().fireAppReset();
    }
}
