package app.galriza;

import app.dependents.ExplorerEvents;
import app2.confirm.ConfirmCallback;

/**
 * On confirmation the application reset event is fired.
 */
class ReverseCodeCallback implements ConfirmCallback {
    final ReverseCodeAction action;

    ReverseCodeCallback(ReverseCodeAction action) {
        this.action = action;
    }

    public void onConfirm() {
        ExplorerEvents.getInstance().fireAppReset();
    }
}
