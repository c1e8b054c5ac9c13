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
}
