package update.wizard;

import org.openide.filesystems.Repository;

import app.progress3.ProgressTask;

  //------------------------------------------------------------
/**
 * Common supertype for the repository update task.
 */
public abstract class BaseUpdateTask
  extends ProgressTask
{

  //########## abstract methods ##########

  /**
   * Returns repository to update the model from.
   */
  protected abstract Repository getRepository();

  /**
   * Starts a new measurement of the given number of steps, as setTotal does.
   */
  public void setCount(int steps)
  {
    setTotal(steps);
  }

  //########## interface: ProgressTask ##########

  /**
   * Returns the status text of the task.
   */
  public String completeIfNotUiThread()
  {
    // The value returned is the status text from the superclass; no completion step happens here.
    return super.getStatusText();
  }

  
}
//------------------------------------------------------------
