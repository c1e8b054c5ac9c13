package teamwork.ui;

import app.checkin.PropertyItem;

/**
 * Reads the primary and secondary name of a PropertyItem.
 */
interface PropertyNameAccessor {
    /**
     * Implementations return the secondary name from here and the primary name from
     * getPrimaryName.
     */
    String getSecondaryName(PropertyItem argument);

    String getPrimaryName(PropertyItem argument);
}
