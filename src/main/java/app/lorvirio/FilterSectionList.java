/*
 * Ordered list of FilterSection entries looked up by name, used both for the top level and for
 * each section's children.
 */
package app.lorvirio;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple container for {@link FilterSection} entries.
 */
public class FilterSectionList {
    private List sections = new ArrayList();

    private void addSection(FilterSection section) {
        sections.add(section);
    }

    public FilterSection findSection(String name, boolean createWhenMissing) {
        // Linear search returning the first section whose name equals the argument; name must not
        // be null since it receives the equals call. A miss with createWhenMissing appends the new
        // section at the end, keeping insertion order.
        int size = sections.size();

        for (int i = 0; i < size; i++) {
            FilterSection cur = (FilterSection)sections.get(i);

            if (name.equals(cur.getName())) {
                return cur;
            }
        }

        if (createWhenMissing) {
            FilterSection section = new FilterSection(name);

            addSection(section);
            return section;
        } else {
            return null;
        }
    }

    public FilterSection[] toArray() {
        return (FilterSection[])sections.toArray(new FilterSection[sections.size()]);
    }

    public int size() {
        return sections.size();
    }

    public FilterSection getSection(int index) {
        return (FilterSection)sections.get(index);
    }

    public void clear() {
        sections.clear();
    }
}
