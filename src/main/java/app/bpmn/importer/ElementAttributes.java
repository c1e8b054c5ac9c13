/*
 * Holds the attribute name under which an element's type is read.
 */
package app.bpmn.importer;

public class ElementAttributes
{
  public static final String TYPE_ATTRIBUTE = "type";
}
