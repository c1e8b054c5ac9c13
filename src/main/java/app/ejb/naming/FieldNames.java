package app.ejb.naming;

/**
 * Names of the fields written into the deployment descriptor.
 */
public final class FieldNames {

    private FieldNames() {
    }

    /**
     * A cmr-field-name begins with a lowercase letter: "Orders" becomes "orders". Null and empty
     * names are returned as they are.
     */
    public static String cmrFieldName(String name) {
        if (name == null || name.length() == 0)
            return name;
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }
}
