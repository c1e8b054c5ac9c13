/*
 * Defines lowercase string constants for identifiers, names, position and size, autosizing, fill
 * and line styling, font flags and a count. As with ElementTags, the values are inlined into each
 * class that reads them, so changing one requires recompiling those classes.
 */
package app.model.keys;

/**
 * Property keys
 */
public interface PropertyKeys
{
  /**
   * keyId and keyId2 differ only by the trailing digit. keyName and keySize repeat the values of
   * ElementTags.keyName and ElementTags.keySize.
   */
  public static final String keyId = "id";
  public static final String keyName = "name";
  public static final String keyType = "type";
  public static final String keyPackageId = "packageid";
  public static final String keyPackageName = "packagename";
  public static final String keyOperationId = "operationid";
  public static final String keyX = "x";
  public static final String keyY = "y";
  public static final String keyWidth = "width";
  public static final String keyHeight = "height";
  public static final String keyAutosize = "autosize";
  public static final String keyFillColor = "fillcolor";
  public static final String keyLineColor = "linecolor";
  public static final String keyLineWidth = "linewidth";
  public static final String keyLineStyle = "linestyle";  
  public static final String keySize = "size";
  public static final String keyColor = "color";
  public static final String keyBold = "bold";
  public static final String keyItalic = "italic";
  public static final String keyUnderline = "underline";
  public static final String keyCount = "count";
  public static final String keyId2 = "id2";
}
