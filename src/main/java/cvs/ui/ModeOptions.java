package cvs.ui;

/**
 * Mode default must match a BranchDialog combo item.
 */
public class ModeOptions {
  private String mode = "Check out branch";

  public String getMode() {
    return mode; 
  }

  public void setMode(String mode) {
    this.mode = mode;
  }

  /** The action run after a branch or tag is made: the mode. */
  public String getPostAction() {
    return getMode();
  }

  public void setPostAction(String action) {
    setMode(action);
  }
}
