package actions2;

import app.menu3.MenuRegistry;

/**
 * Callback for the opening and closing of a {@link MenuRegistry}.
 */
public abstract class LifecycleHandler {

    /**
     * Called when the registry is opened.
     */
    public abstract void handleOpen(MenuRegistry actionContext);

    /**
     * Called when the registry is closed.
     */
    public abstract void handleClose(MenuRegistry actionContext);

}
