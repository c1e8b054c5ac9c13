package cvs.ui;

/**
 * Post-create branch option; the default must match a BranchDialog combo item.
 */
public class BranchOptions {
  private boolean enabled = true;
  private String option = "Check out branch";

  public String getOption() {
    return option;
  }

  public void setOption(String option) {
    this.option = option;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
