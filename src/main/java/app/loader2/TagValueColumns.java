/*
 * Column-name constants for a tagged-value row; TagValueLoader reads TagValue, Notes and ElementID
 * through them.
 */
package app.loader2;

public interface TagValueColumns {

    public static final String propertyId = "PropertyID";

    public static final String elementId = "ElementID";

    public static final String baseClass = "BaseClass";

    public static final String value = "TagValue";

    public static final String notes = "Notes";

}
