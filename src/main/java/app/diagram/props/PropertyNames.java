/*
 * String constants for the XML tag and attribute names used when properties are written and read,
 * so the writer and the reader share one spelling. Changing a value changes the stored format, and
 * files written with the old spelling then no longer match on read.
 */
package app.diagram.props;

// -------------- Xml-Element tags, properties, names and values ------------ 

public class PropertyNames 
{

  public final static String idRef = "Idref";
  /**
   * findNamedChild compares this attribute against the requested property name.
   */
  public final static String name = "Name";
  /**
   * Serves both as the tag of array entries and as the attribute that holds each value.
   */
  public final static String value = "Value";
  /**
   * Attribute holding the export id on ModelRef and DiagramRef nodes; it is distinct from idRef.
   */
  public final static String elementId = "Id";
  public final static String modelType = "ModelType";
  public final static String diagramType = "DiagramType";
  public final static String summary = "Summary";
  public final static String author = "Author";
  public final static String dateTime = "DateTime";
  public final static String content = "Content";
  public final static String parentId = "ParentId";
  public final static String defaultLayerId = "DefaultLayerId";
  public final static String activeLayerId = "ActiveLayerId";
  public final static String visible = "Visible";
  public final static String locked = "Locked";
  public final static String color = "Color";
  public final static String color1 = "Color1";
  public final static String color2 = "Color2";
  public final static String foreground = "Foreground";
  public final static String background = "Background";
  public final static String cap = "Cap";
  public final static String transparency = "Transparency";
  public final static String size = "Size";
  public final static String style = "Style";
  public final static String type = "Type";
  public final static String weight = "Weight";
  public final static String side = "Side";
  public final static String posX = "X";
  public final static String posY = "Y";
  public final static String width = "Width";
  public final static String height = "Height";
  public final static String internalWidth = "InternalWidth";
  public final static String internalHeight = "InternalHeight";
  public final static String proxy = "Proxy";
  public final static String eventRef = "EventRef";
  public final static String errorCode = "ErrorCode";
  public final static String escalationCode = "EscalationCode";
  /**
   * Tag of the reference child nodes that addModelRef writes and the model reference getters read.
   */
  public final static String modelRef = "ModelRef";
}
