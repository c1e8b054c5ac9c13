/*
 * Orders ItemData entries by kind, ascending. Within kind 2 it compares titles; otherwise it
 * compares sort keys and then roles. All string comparisons ignore case.
 */
package app.evneren;

import java.util.Comparator;

import app.model.tree.ItemData;

class DocItemComparator implements Comparator {
    public int compareItems(ItemData d1, ItemData d2) {
        if (d1.getKind() != d2.getKind()) {
            // For example, kinds 1 and 3 give -2, so kind 1 sorts first.
            return d1.getKind() - d2.getKind();
        }
        if (d1.getKind() == 2) {
            return d1.getTitle().compareToIgnoreCase(d2.getTitle());
        }
        int cmp = d1.getSortKey().compareToIgnoreCase(d2.getSortKey());
        if (cmp == 0) {
            cmp = d1.getRole().compareToIgnoreCase(d2.getRole());
        }
        return cmp;
    }
    public int compare(Object o1, Object o2) {
        return compareItems((ItemData) o1, (ItemData) o2);
    }
}
