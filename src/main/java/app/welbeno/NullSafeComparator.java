/*
 * Wraps another comparator so that arguments toModelElement turns into null sort first. For
 * example, (null, x) gives -1, (x, null) gives 1 and (null, null) gives 0. Only when both are
 * non-null is delegate called, with the converted elements rather than the original arguments.
 */
package app.welbeno;

import java.util.Comparator;

import app.model.ModelElement3;

class NullSafeComparator implements Comparator {
    final Comparator delegate;

    NullSafeComparator(Comparator delegate) {
        super();
        this.delegate = delegate;
    }

    public int compare(Object leftObj, Object rightObj) {
        ModelElement3 left = ElementText.toModelElement(leftObj);
        ModelElement3 right = ElementText.toModelElement(rightObj);

        if (left == null && right == null) {
            return 0;
        }

        if (left == null) {
            return -1;
        }

        if (right == null) {
            return 1;
        }

        return this.delegate.compare(left, right);
    }
}
