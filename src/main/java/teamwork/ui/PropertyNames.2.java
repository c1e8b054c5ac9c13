package teamwork.ui;

import teamwork.model.PropertyItem;

/**
 * Property name pair: display name as primary, full (qualified) name as
 * secondary.
 */
/* package */ final class PropertyNames implements PropertyNameAccessor {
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
