/* Stand-in for the sort helper of the spell engine library the lexicon tools were built on (not served by any registry). */
package app.qt;

/** An item the library's sorts order by comparing it with another of its kind. */
public interface SortableItem {

    int compareTo(SortableItem sortable);
}
