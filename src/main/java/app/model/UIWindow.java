package app.model;

/**
 * A window of a user interface diagram (model type "UIFrame").
 */
public interface UIWindow extends ModelElement3 {

    /** The window's menu bar, made the first time it is asked for. */
    UIMenuBar getMenuBar();
}
