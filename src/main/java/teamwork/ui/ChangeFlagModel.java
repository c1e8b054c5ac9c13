package teamwork.ui;

/**
 * A compare model with one extra boolean flag, false until set.
 */
public class ChangeFlagModel extends CompareModel
{
  private boolean flag = false;

  public boolean getFlag()
  {
    return flag;
  }


  public void setFlag(boolean flag)
  {
    this.flag = flag;
  }

  /** Whether the update brings the project to a new version of its format: the model's flag. */
  public boolean isUpgrade()
  {
    return getFlag();
  }
}
