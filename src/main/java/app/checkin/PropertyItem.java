package app.checkin;

/**
 * A property of a model item as the team-work change views list it: its name, the display and
 * full names, and the alternate display and full names that the views show in alt mode.
 */
public class PropertyItem {
    private final String name;
    private final String displayName;
    private final String fullName;
    private final String altDisplayName;
    private final String altFullName;

    public PropertyItem(String name, String displayName, String fullName, String altDisplayName,
            String altFullName) {
        this.name = name;
        this.displayName = displayName;
        this.fullName = fullName;
        this.altDisplayName = altDisplayName;
        this.altFullName = altFullName;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getAltDisplayName() {
        return altDisplayName;
    }

    public String getAltFullName() {
        return altFullName;
    }
}
