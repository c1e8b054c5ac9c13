package app.locking;

import app.core.LockableElement;

/**
 * Hands a panel's current lockable elements to its {@link app.config.Bindings}; null when the panel
 * has no single live selection. Implementers write one of the names; the others answer the same.
 */
public interface LockableSource {

    default LockableElement[] getLockables() {
        return getSelection();
    }

    default LockableElement[] getSelection() {
        return getSelectedUseCaseArray();
    }

    default LockableElement[] getSelectedUseCaseArray() {
        return getLockables();
    }
}
