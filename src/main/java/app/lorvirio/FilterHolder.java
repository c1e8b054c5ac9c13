/*
 * Creates its FilterSectionList only on request, so callers can tell a never-used holder from an
 * empty list.
 */
package app.lorvirio;

/**
 * Holds a lazily created {@link FilterSectionList}.
 */
public class FilterHolder {
    private FilterSectionList sectionList;

    public FilterSectionList getSectionList(boolean createWhenMissing) {
        if (sectionList == null && createWhenMissing) {
            sectionList = new FilterSectionList();
        }
        return sectionList;
    }
}
