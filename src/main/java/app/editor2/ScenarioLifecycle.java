package app.editor2;

/**
 * A pair of lifecycle hooks for preparing and resetting a view.
 */
public abstract interface ScenarioLifecycle {
    public abstract void prepareView();

    public abstract void resetView();

    /** Called when the shown story changes. */
    public abstract void storyChanged();

    /** Called when the story header (name, status) changes. */
    public abstract void headerChanged();
}
