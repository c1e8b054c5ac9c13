package app.diagram7;

/**
 * Collection of name properties.
 */
public class PlainNameSet extends NameSet {


  /**
   * Default ctor
   */
  public PlainNameSet() {
  }

  /**
   * Copy ctor
   */
  public PlainNameSet(PlainNameSet other) {
    // Copies only the four texts; the String references are shared, which is harmless as Strings
    // are immutable.
    setPrimaryText(other.getPrimaryText());
    setSecondaryText(other.getSecondaryText());
    setTertiaryText(other.getTertiaryText());
    setQuaternaryText(other.getQuaternaryText());
  }

}
