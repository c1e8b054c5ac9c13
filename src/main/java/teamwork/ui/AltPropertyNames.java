package teamwork.ui;

import app.checkin.PropertyItem;

/**
 * Property name pair (alt mode): alt display name as primary, alt full name as
 * secondary.
 */
/* package */ final class AltPropertyNames implements PropertyNameAccessor {
    /**
     * Alt display name is shown first, alt full name second.
     */
    public String getPrimaryName(PropertyItem argument) {
        return argument.getAltDisplayName();
    }

    public String getSecondaryName(PropertyItem argument) {
        return argument.getAltFullName();
    }
}
