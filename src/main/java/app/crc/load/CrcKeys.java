/*
 * Collects the XML element and attribute names read by the card loader, plus the values the
 * validation attribute is compared against.
 */
package app.crc.load;

/**
 * Interface fields are implicitly public static final; implementing the interface lets a class use
 * them without qualification.
 */
public interface CrcKeys {

  public static final String cardModelKey = "CRCCardModel";
  /**
   * Element names: the card element is searched under the document root, a row-block tag makes
   * parseRow build a group, and any other tag is treated as a plain row.
   */
  public static final String cardKey = "CRCCard";
  public static final String rowKey = "Row";
  public static final String rowBlockKey = "RowBlock";
  public static final String cellKey = "Cell";
  public static final String classNameKey = "className";
  /**
   * Attribute names read from row and cell elements; which setter each one feeds is decided in
   * CrcCardLoader, not by the key's name.
   */
  public static final String nameKey = "name";
  public static final String indexKey = "index";
  public static final String multipleKey = "multiple";
  public static final String modelTypeKey = "modelType";
  public static final String groupIndexKey = "groupIndex";
  public static final String optionalKey = "optional";
  public static final String heightResizableKey = "heightResizable";
  public static final String valueKey = "value";
  public static final String displayNameKey = "displayName";
  public static final String editableKey = "editable";
  public static final String multiLineAvailableKey = "multiLineAvailable";
  public static final String preferredWidthKey = "preferredWidth";
  public static final String preferredHeightKey = "preferredHeight";
  public static final String alignmentKey = "alignment";
  public static final String borderNorthKey = "borderNorth";
  public static final String borderEastKey = "borderEast";
  public static final String borderSouthKey = "borderSouth";
  public static final String borderWestKey = "borderWest";
  public static final String borderNorthColorKey = "borderNorthColor";
  public static final String borderEastColorKey = "borderEastColor";
  public static final String borderSouthColorKey = "borderSouthColor";
  public static final String borderWestColorKey = "borderWestColor";
  public static final String boldKey = "bold";
  public static final String backgroundKey = "background";

  /**
   * validation is optional on a cell, and hide is read with a default of false.
   */
  public static final String validationKey = "validation";
  public static final String hideKey = "hide";
  public static final String activeKey = "active";
  public static final String xKey = "x";
  public static final String yKey = "y";
  public static final String widthKey = "width";
  public static final String heightKey = "height";
  /**
   * Values of the validation attribute that select z-order 1 and 2 in parseCell; any other value
   * gives 0.
   */
  public static final String classesKey = "classes";
  public static final String multiClassesKey = "multiClasses";
  
}
