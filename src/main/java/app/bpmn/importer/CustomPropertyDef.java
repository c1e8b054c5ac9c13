package app.bpmn.importer;

/**
 * One custom property that the custom property file defines for an element type: its type
 * (Text, LongText or Number), name, description and default value.
 */
public class CustomPropertyDef
{
  public final String type;
  public final String name;
  public final String description;
  public final Object defaultValue;

  public CustomPropertyDef(String type, String name, String description, Object defaultValue)
  {
    this.type = type;
    this.name = name;
    this.description = description;
    this.defaultValue = defaultValue;
  }
}
