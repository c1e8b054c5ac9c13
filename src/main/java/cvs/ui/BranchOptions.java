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

  // The names the repository settings readers and writers use: the post action is the option,
  // and selecting the default folder is the enabled flag.

  public String getPostAction() {
    return getOption();
  }

  public void setPostAction(String option) {
    setOption(option);
  }

  public boolean isSelectDefaultToFolder() {
    return isEnabled();
  }

  public void setSelectDefaultToFolder(boolean enabled) {
    setEnabled(enabled);
  }

  public boolean getSelectDefault() {
    return isEnabled();
  }

  public void setSelectDefault(boolean enabled) {
    setEnabled(enabled);
  }
}
