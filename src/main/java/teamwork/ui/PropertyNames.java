package teamwork.ui;

import app.checkin.PropertyItem;

public class PropertyNames implements PropertyNameAccessor
{
    /**
     * The default mark (for states and check out status).
     */
    public static final char DEFAULT_MARK = 'N';

    /**
     * Translates a property name to a display name.
     *
     * @param name The property name.
     * @return The display name.
     */
    public static String toDisplayName(String name)
    {
        return app.diagram.NameFormatter.toDisplayName(name);
    }

    /**
     * Tells whether the property is to be ignored.
     *
     * @param change The change record to use.
     * @param name The name of the property.
     * @return <tt>true</tt> if the property is to be ignored.
     */
    public static boolean isIgnoredProperty(ChangeRecord change, String name)
    {
        // statePointerLastModified is ignored only for changes whose revision is Step, Extension
        // or WFScenario; a null change skips straight to the connector rule.
        if ((change != null) &&
            (
            ("Step".equals(change.getRevision()) &&
                "statePointerLastModified".equals(name)) ||
            ("Extension".equals(change.getRevision()) &&
                "statePointerLastModified".equals(name)) ||
            ("WFScenario".equals(change.getRevision()) &&
                "statePointerLastModified".equals(name))
            ))
        {
            return true;
        }

        // Every other property name follows the general connector rule.
        return app.model.ConnectorItem.isIgnoredProperty(name);
    }

    /**
     * Display name is shown first, full name second.
     */
    public String getPrimaryName(PropertyItem argument) {
        return argument.getDisplayName();
    }

    public String getSecondaryName(PropertyItem argument) {
        return argument.getFullName();
    }
}
