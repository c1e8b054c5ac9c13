/*
 * Column-name constants for a property row, each an exact key into a Jackcess Row.
 */
package app.loader2;

public interface PropertyColumns {

    public static final String propertyId = "PropertyID";

    public static final String objectId = "Object_ID";

    public static final String property = "Property";

    public static final String value = "Value";

    public static final String notes = "Notes";

    public static final String guid = "ea_guid";

}
