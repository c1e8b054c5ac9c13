/*
 * Extends BranchAction with a name, an index and a count, all plainly stored. The selected option
 * is the inherited action under another name.
 */
package app.vcs.model;

public class BranchOptions extends BranchAction {

  public static final int MODE_FIRST  = 0;
  public static final int MODE_SECOND = 1;
  
  private String name;
  private int index;
  private int count;

  public String getName() {
    return name;
  }

  public void setName( String name ) {
    this.name = name;
  }

  public int getIndex() {
    return index;
  }

  public void setIndex( int index ) {
    this.index = index;
  }
  
  /** The action chosen for after the copy ("Check out branch", "Start working in branch"...). */
  public String getSelectedOption() {
    return getAction();
  }

  /**
   * Writes the same inherited action field that getAction and getSelectedOption read.
   */
  public void setSelectedOption( String option ) {
    setAction( option );
  }

  public int getCount() {
    return count;
  }
  
  public void setCount( int count ) {
    this.count = count;
  }
}
