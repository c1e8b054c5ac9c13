/*
 * Holds one chosen action string, which is "Do nothing" until set. The branch option reader and
 * writer treat ACTION_CHECK_OUT as that option's default.
 */
package app.vcs.model;

public abstract class BranchAction {

  static public final String ACTION_START_BRANCH = "Start working in branch";
  static public final String ACTION_DO_NOTHING = "Do nothing";
  static public final String ACTION_CHECK_OUT = "Check out branch";

  private String action = ACTION_DO_NOTHING;
  
  public String getAction() {
    return action;
  }

  public void setAction( String action ) {
    this.action = action;
  }
}
