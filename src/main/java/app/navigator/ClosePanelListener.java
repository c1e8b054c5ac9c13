package app.navigator;

/**
 * Holds a model tree's updates while the navigator's view is hidden and lets them go on once it
 * is shown again.
 */
class ClosePanelListener implements ViewToggleListener {

    final ModelTree owner;

    ClosePanelListener(ModelTree owner) {
        this.owner = owner;
    }

    public void viewToggled(boolean shown) {
        if (shown) {
            owner.resume();
        } else {
            owner.suspend();
        }
    }
}
