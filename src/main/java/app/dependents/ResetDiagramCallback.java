package app.dependents;

import app.confirm.ConfirmCallback;

/**
 * Completion callback object for reset diagram action. Resets the application
 * when the confirm event occured.
 * 
 * @see ResetDiagramCallback#confirmed
 */
class ResetDiagramCallback implements ConfirmCallback {
    /**
     * The reset diagram action which created this object.
     */
    final ResetDiagramAction action;

    /**
     * Constructs the ResetDiagramCallback object.
     * 
     * @param  action  The action object for which this callback is created.
     */
    ResetDiagramCallback(ResetDiagramAction action) {this.action = action;}

    /**
     * Fires an application reset event by employing the explorer events
     * object.
     * 
     * @see ExplorerEvents#fireAppReset
     */
    public void confirmed() {
        // The reset is broadcast through the shared explorer events instance, not done on the
        // action's own diagram.
        ExplorerEvents.getInstance().fireAppReset();
    }
}
