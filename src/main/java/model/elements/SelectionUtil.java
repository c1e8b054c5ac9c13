package model.elements;

import app.model.Selection;

/** Compares selections of model elements. */
public final class SelectionUtil {

    private SelectionUtil() {
    }

    /** Whether both select the same element, or both are null. */
    public static boolean isSame(Selection a, Selection b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.getElement() == b.getElement();
    }
}
