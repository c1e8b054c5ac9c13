/*
 * Three independent lists, primary, secondary and tertiary, are each created on their first add
 * from this package. Until a list exists, its get method returns null and its has method returns
 * false.
 */
package app.model3;

/**
 * Buckets for 3 kinds of elements: primary, secondary and tertiary.
 */
public class TripleBucket {
    private ElementList primary;
    private ElementList secondary;
    private ElementList tertiary;

    /**
     * Package-private, so only code in app.model3 fills the buckets.
     */
    void addPrimary(ModelElement2 item) {
        if (primary == null)
            primary = new ElementList();
        primary.addItem(item);
    }

    public ModelElement2[] getPrimary() {
        ModelElement2[] items = null;
        // A list never added to yields null, not an empty array, so callers must test for null or
        // call hasPrimary first.
        if (primary != null)
            items = primary.getItems();
        return items;
    }

    public boolean hasPrimary() {
        boolean flag = false;
        // hasPrimary is false both when no list exists and when the list reports no items.
        if (primary != null)
            flag = primary.hasItems();
        return flag;
    }

    void addSecondary(ModelElement2 item) {
        if (secondary == null)
            secondary = new ElementList();
        secondary.addItem(item);
    }

    public ModelElement2[] getSecondary() {
        ModelElement2[] items = null;
        if (secondary != null)
            items = secondary.getItems();
        return items;
    }

    public boolean hasSecondary() {
        boolean flag = false;
        if (secondary != null)
            flag = secondary.hasItems();
        return flag;
    }

    void addTertiary(ModelElement2 item) {
        if (tertiary == null)
            tertiary = new ElementList();
        tertiary.addItem(item);
    }

    public ModelElement2[] getTertiary() {
        ModelElement2[] items = null;
        if (tertiary != null)
            items = tertiary.getItems();
        return items;
    }

    public boolean hasTertiary() {
        boolean flag = false;
        if (tertiary != null)
            flag = tertiary.hasItems();
        return flag;
    }

}
