package teamwork.ui;

import app.diff.DetailGroup;
import app.diff.DetailItem;

/**
 * Holder for one merge selection: a detail item on the left and a detail group on the right; both
 * start as null.
 */
public class MergeSelection
{
  private DetailItem left;
  private DetailGroup right;


  public DetailItem getLeft()
  {
    return left;
  }


  public void setLeft(DetailItem left)
  {
    this.left = left;
  }


  public DetailGroup getRight()
  {
    return right;
  }


  public void setRight(DetailGroup right)
  {
    this.right = right;
  }

  /** The detail group, under the name the change tree uses. */
  public DetailGroup getGroup()
  {
    return getRight();
  }


  public void setGroup(DetailGroup group)
  {
    setRight(group);
  }


  /** The detail item that holds the group, under the name the change tree uses. */
  public DetailItem getItem()
  {
    return getLeft();
  }


  public void setItem(DetailItem item)
  {
    setLeft(item);
  }
}
