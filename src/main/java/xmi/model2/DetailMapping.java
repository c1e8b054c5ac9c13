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

  /**
   * Either argument may be null; both are stored exactly as given.
   */
  public DetailMapping(String key, String value) {
    this.key = key;
    this.value = value;
  }
}
