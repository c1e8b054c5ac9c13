package app.config;

import app.core.LockableElement;
import app.locking.LockableSource;

/**
 * Ties a panel's edits to the elements they write: the fixed elements it was made for, or the
 * current selection of a {@link LockableSource}. Editing is allowed while every element can be
 * modified; once released nothing may be edited through it.
 */
public class Bindings {

    private LockableElement[] elements;
    private LockableSource source;
    private boolean released;

    private Bindings(LockableElement[] elements, LockableSource source) {
        this.elements = elements;
        this.source = source;
    }

    public static Bindings create(LockableElement[] elements) {
        return new Bindings(elements, null);
    }

    public static Bindings create(LockableSource source) {
        return new Bindings(null, source);
    }

    public static Bindings of(LockableElement[] elements) {
        return create(elements);
    }

    public static Bindings of(LockableSource source) {
        return create(source);
    }

    /** The elements edits go to now; null when there are none. */
    public LockableElement[] getElements() {
        if (released) {
            return null;
        }
        return source != null ? source.getSelection() : elements;
    }

    public boolean isEditable() {
        LockableElement[] current = getElements();
        if (current == null) {
            return false;
        }
        for (LockableElement element : current) {
            if (element == null || !element.canModify()) {
                return false;
            }
        }
        return true;
    }

    public boolean isAllowed() {
        return isEditable();
    }

    public boolean isPermitted() {
        return isEditable();
    }

    public boolean canEdit() {
        return isEditable();
    }

    public boolean canWrite() {
        return isEditable();
    }

    public boolean isLocked() {
        return !isEditable();
    }

    public boolean isMovable() {
        return isEditable();
    }

    public void release() {
        released = true;
        elements = null;
        source = null;
    }
}
