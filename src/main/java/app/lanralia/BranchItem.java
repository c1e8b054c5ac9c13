/*
 * Wraps a RevisionItem as a tree user object whose toString label is the branch name.
 */
package app.lanralia;

import app.checkin.serial.RevisionItem;

class BranchItem implements TreeItem
{
  public final RevisionItem branch;
  
  public BranchItem(RevisionItem branch)
  {
    this.branch = branch;
  }

  public Object getItem()
  {
    return branch;
  }

  @Override
  public String toString()
  {
    return branch.getName();
  }
}
