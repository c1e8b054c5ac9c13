package app.dependents;

import app.confirm.ConfirmCallback;

/**
 * Completion callback object for clear diagram action. Resets the application
 * when the confirm event occured.
 * 
 * @see ClearDiagramCallback#confirmed
 */
class ClearDiagramCallback implements ConfirmCallback {
    /**
     * The clear diagram action which created this object.
     */
    final ClearDiagramAction action;

    /**
     * Constructs the ClearDiagramCallback object.
     * 
     * @param  action  The action object for which this callback is created.
     */
    ClearDiagramCallback(ClearDiagramAction action) {this.action = action;}

    /**
     * Fires an application reset event by employing the explorer events
     * object.
     * 
     * @see ExplorerEvents#fireAppReset
     */
    public void confirmed() {
        // Same as the reset callback: clearing fires an application reset through the shared
        // explorer events instance.
        ExplorerEvents.getInstance().fireAppReset();
    }
}
