package app.diagram7;

/**
 * Label, tooltip and description text.
 */
public class TextProperties {

  /**
   * Empty strings, not null, so reading a field before it is set never returns null.
   */
  private String label = "";
  private String tooltip = "";
  private String description = "";

  /**
   * @return the label
   */
  public String getLabel() {
    return label;
  }

  /**
   * @param label the label to set
   */
  public void setLabel(String label) {
    // Null is stored as given, which undoes that empty-string start.
    this.label = label;
  }

  /**
   * @return the tooltip
   */
  public String getTooltip() {
    return tooltip;
  }

  /**
   * @param tooltip the tooltip to set
   */
  public void setTooltip(String tooltip) {
    this.tooltip = tooltip;
  }

  /**
   * @return the description
   */
  public String getDescription() {
    return description;
  }

  /**
   * @param description the description to set
   */
  public void setDescription(String description) {
    this.description = description;
  }
}
