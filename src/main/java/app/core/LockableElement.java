package app.core;

/**
 * An element that list and editor panels guard while they write to it: it may be modified only
 * while {@link #canModify()} says so.
 */
public interface LockableElement {

    boolean canModify();

    /**
     * The lock held on this element, or null. Locks come from a shared project's server; an
     * element of a project that is not shared holds none.
     */
    default app.model.Lock getLock(boolean inherited) {
        return null;
    }

    /** The nearest lockable element that contains this one, or null. */
    default LockableElement getParentLockableElement() {
        return null;
    }
}
