/*
 * A named node in a tree of visibility flags, whose children live in a FilterSectionList created
 * lazily.
 */
package app.lorvirio;

/**
 * Describes a filterable section and its visibility.
 */
public class FilterSection {
    private String name;
    private boolean visible = true;
    private FilterSectionList children;

    public FilterSection(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void addChild(String childName, boolean visible) {
        // Creates the child list and the child as needed; an existing child of the same name is
        // updated rather than duplicated.
        FilterSectionList children1 = getChildren(true);
        FilterSection section = children1.findSection(childName, true);
        section.setVisible(visible);
    }

    public FilterSection getChild(String childName, boolean createWhenMissing) {
        // With createWhenMissing false nothing is allocated, and null is returned when there is no
        // list or no match.
        FilterSectionList children1 = getChildren(createWhenMissing);

        if (children1 != null) {
            return children1.findSection(childName, createWhenMissing);
        } else {
            return null;
        }
    }

    public FilterSectionList getChildren(boolean createWhenMissing) {
        if (children == null && createWhenMissing) {
            children = new FilterSectionList();
        }
        return children;
    }
}
