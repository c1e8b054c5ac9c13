/*
 * Holds the node names that custom property definition files use, such as Element,
 * CustomProperties, CustomProperty, name and description.
 */
package app.bpmn.importer;

public class CustomPropertyNames
{
  public static final String OPTIONS = "Options";
  public static final String DESCRIPTION = "description";
  public static final String NAME = "name";
  public static final String CUSTOM_PROPERTY = "CustomProperty";
  public static final String CUSTOM_PROPERTIES = "CustomProperties";
  public static final String MANAGER_NAME = "CustomPropertyManager";
  public static final String ELEMENT = "Element";
}
