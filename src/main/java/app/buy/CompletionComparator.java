/*
 * Orders completion entries by name with String.compareTo, which is case-sensitive, so "Zeta"
 * sorts before "alpha". Non-CompletionItem arguments throw ClassCastException.
 */
package app.buy;

import java.util.Comparator;

class CompletionComparator implements Comparator {
    final SearchPanel owner;

    public CompletionComparator(final SearchPanel panel) {
        this.owner = panel;
    }

    public int compareItems(final CompletionItem completionItem, final CompletionItem completionItem2) {
        return completionItem.getName().compareTo(completionItem2.getName());
    }

    public int compare(final Object o1, final Object o2) {
        return this.compareItems((CompletionItem) o1, (CompletionItem) o2);
    }
}
