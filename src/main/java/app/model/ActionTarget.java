package app.model;

/**
 * What a named workbench action acts on.
 */
public abstract class ActionTarget {

    /** Runs the action on its target; the mode is the caller's way of running it. */
    public abstract void execute(int mode);
}
