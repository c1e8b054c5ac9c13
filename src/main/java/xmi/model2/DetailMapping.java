package xmi.model2;

/**
 * Unveränderliches Paar aus Schlüssel und Wert.
 */
public class DetailMapping {

  /**
   * Schlüssel.
   */
  public final String key;

  /**
   * Wert.
   */
  public final String value;

  /** The key as the clause readers and writers name it: the model property. */
  public final String propertyName;

  /** The value under the names the clause readers and writers give it: the XML tag. */
  public final String elementName;
  public final String tagName;
  public final String xmlName;

  /**
   * Either argument may be null; both are stored exactly as given.
   */
  public DetailMapping(String key, String value) {
    this.key = key;
    this.value = value;
    this.propertyName = key;
    this.elementName = value;
    this.tagName = value;
    this.xmlName = value;
  }
}
