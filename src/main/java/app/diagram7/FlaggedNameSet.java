package app.diagram7;

/**
 * Collection of name properties with an additional flag.
 */
public class FlaggedNameSet extends NameSet {

  /**
   * New instances start flagged, unlike the false defaults elsewhere in this package.
   */
  private boolean flagged = true;


  /**
   * Default ctor
   */
  public FlaggedNameSet() {
  }

  /**
   * Copy ctor
   */
  public FlaggedNameSet(FlaggedNameSet other) {
    // Copies the three texts, the flag, the fourth text and the apply-to-style option; the result
    // matches the source whatever the order.
    setPrimaryText(other.getPrimaryText());
    setSecondaryText(other.getSecondaryText());
    setTertiaryText(other.getTertiaryText());
    setFlagged(other.isFlagged());
    setQuaternaryText(other.getQuaternaryText());
    setApplyToStyle(other.isApplyToStyle());
  }

  // read/write properties:
  public void setFlagged(boolean flagged) {
    this.flagged = flagged;
  }

  /** The preferences save the flag of a column type as "Nullable". */
  public boolean isNullable() {
    return isFlagged();
  }

  public boolean isFlagged() {
    return flagged;
  }

  private boolean applyToStyle = false;

  public void setApplyToStyle(boolean applyToStyle) {
    this.applyToStyle = applyToStyle;
  }

  public boolean isApplyToStyle() {
    return applyToStyle;
  }
}
