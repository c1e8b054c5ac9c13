package app.core;

/**
 * An element that list and editor panels guard while they write to it: it may be modified only
 * while {@link #canModify()} says so.
 */
public interface LockableElement {

    boolean canModify();
}
