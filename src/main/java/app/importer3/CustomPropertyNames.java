/*
 * Holds the XML element and child names that CustomPropertyManager uses to find element types,
 * their property lists and each property's name and description.
 */
package app.importer3;

public class CustomPropertyNames {

    public static final String MANAGER = "CustomPropertyManager";

    public static final String ELEMENT = "Element";
    public static final String CUSTOM_PROPERTIES = "CustomProperties";
    public static final String CUSTOM_PROPERTY = "CustomProperty";
    
    public static final String NAME = "name";
    public static final String DESCRIPTION = "description";
    public static final String OPTIONS = "Options";
}
