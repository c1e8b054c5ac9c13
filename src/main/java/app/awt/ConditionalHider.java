package app.awt;

/**
 * Hides a command's component when {@link #shouldHide()} says so.
 */
public abstract class ConditionalHider {

    /**
     * Applies visibility rules.
     * @param cmd command shell
     */
    final void applyVisibility(AsyncCommand cmd) {

        // Only hides; a false result leaves the current visibility unchanged and never makes the
        // component visible again.
        if(shouldHide())
            cmd.controller.setVisible(false);

    }
    
    /**
     * Returns whether the component should be hidden.
     * @return true when hidden
     */
    protected abstract boolean shouldHide();

    /**
     * Not called by applyVisibility.
     */
    protected abstract void hide();

}
