/*
 * Holds the wording and mode for one BranchDialog. configureTexts fills it, and the dialog,
 * OptionRenderer and reportResult read it.
 */
package app.lanralia;

class DialogTexts
{
  private String kind;
  private String description;
  private String checkoutText;
  private String startText;
  private String stayText;
  /**
   * 1 means tag and any other value means branch, matching BranchDialog's mode == 1 tests.
   */
  private int mode;
  final BranchDialog owner;
  
  public DialogTexts(BranchDialog owner_)
  {
    owner = owner_;
  }

  public String getKind()
  {
    return kind;
  }

  public void setKind(String description)
  {
    this.kind = description;
  }

  public String getCheckoutText()
  {
    return checkoutText;
  }

  public void setCheckoutText(String checkoutText)
  {
    this.checkoutText = checkoutText;
  }

  public String getStartText()
  {
    return startText;
  }

  public void setStartText(String startText)
  {
    this.startText = startText;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  public String getDescription()
  {
    return description;
  }

  public String getStayText()
  {
    return stayText;
  }

  public void setStayText(String stayText)
  {
    this.stayText = stayText;
  }

  public int getMode()
  {
    return mode;
  }

  public void setMode(int mode)
  {
    this.mode = mode;
  }
}
