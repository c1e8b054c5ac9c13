/*
 * Orders delete-dialog choices alphabetically by label.
 */
package app.model7;

import java.util.Comparator;

class ActionItemComparator implements Comparator {

    final DeleteAction action;

    ActionItemComparator(DeleteAction action) {
        this.action = action;
    }

    /**
     * Uses String.compareTo on the labels, so the order is case-sensitive; if either argument is
     * not an ActionItem, the two compare as equal.
     */
    public int compare(Object left, Object right) {
        if (left instanceof ActionItem && right instanceof ActionItem) {
            ActionItem item1 = (ActionItem)left;
            ActionItem item2 = (ActionItem)right;
            return item1.getLabel().compareTo(item2.getLabel());
        }
        return 0;
    }
}
