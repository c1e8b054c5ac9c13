/*
 * A NodeItem with a settable display name. The constructor passes displayName, name and label to
 * NodeItem as its name, label and icon, with a null stereotype and trigger, and starts the display
 * name from the icon argument.
 */
package app.table;

public class GroupItem extends NodeItem {
    private String displayName;

    public GroupItem(
            String displayName, String name, String type, String label,
            String icon, int kind)
    {
        super(displayName, name, type, null, label, kind, null);
        this.displayName = icon;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
