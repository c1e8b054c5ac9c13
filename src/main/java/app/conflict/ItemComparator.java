/*
 * Comparator for ActionNode items used to sort tree children; any exception thrown while reading
 * either item is logged and the pair counts as equal.
 */
package app.conflict;

import java.util.Comparator;

import merge.ActionNode;
import app.util.Logger;

/**
 * Orders directories before files, then by name ignoring case.
 */
class ItemComparator implements Comparator {

final ModelTree tree;

ItemComparator(ModelTree tree) {
    this.tree = tree;
}

public int compareItems(ActionNode left, ActionNode right) {
    try {
        if (left.isDirectory()!=right.isDirectory()) return left.isDirectory() ? -1 : 1;

        return left.getCurrentName().compareToIgnoreCase(right.getCurrentName());
    }
    catch (Exception e) {
        Logger.error(e);
        return 0;
    }
}

public int compare(Object objA, Object objB) {
    // The casts run outside the try block, so a non-ActionNode argument throws instead of
    // returning 0.
    return compareItems((ActionNode) objA, (ActionNode) objB);
}

}
