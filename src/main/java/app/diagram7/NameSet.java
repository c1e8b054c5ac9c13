package app.diagram7;

/**
 * Collection of name properties.
 */
public class NameSet {

  /**
   * All four texts start null, not empty, unlike TextProperties.
   */
  private String primaryText;
  private String secondaryText;
  private String tertiaryText;
  private String quaternaryText;


  /**
   * @return the primaryText
   */
  public String getPrimaryText() {
    return primaryText;
  }

  /**
   * @param primaryText the primaryText to set
   */
  public void setPrimaryText(String primaryText) {
    this.primaryText = primaryText;
  }

  /**
   * @return the secondaryText
   */
  public String getSecondaryText() {
    return secondaryText;
  }

  /**
   * @param secondaryText the secondaryText to set
   */
  public void setSecondaryText(String secondaryText) {
    this.secondaryText = secondaryText;
  }

  /**
   * @return the tertiaryText
   */
  public String getTertiaryText() {
    return tertiaryText;
  }

  /**
   * @param tertiaryText the tertiaryText to set
   */
  public void setTertiaryText(String tertiaryText) {
    this.tertiaryText = tertiaryText;
  }

  /**
   * @return the quaternaryText
   */
  public String getQuaternaryText() {
    return quaternaryText;
  }

  /**
   * @param text the quaternaryText to set
   */
  public void setQuaternaryText(String text) {
    // Stores the value as given; null clears it.
    this.quaternaryText = text;
  }

  /** The names that the preferences read the four texts under, in the order they save them: ID, Name, Type, DefaultValue. */
  public String getKey() {
    return getPrimaryText();
  }

  public String getName() {
    return getSecondaryText();
  }

  public String getType() {
    return getTertiaryText();
  }

  public String getDefaultValue() {
    return getQuaternaryText();
  }
}
