package update.task;

import app.base3.Sink;
import app.model3.Namespace;
import app.model3.SyncableField;

/**
 * Class to process (a part of) an aspect node modification.
 */
public class NodeListener
{
  
  //########## attributes ##########

  private SyncableField target;

  //########## properties ##########

  public void setTarget( SyncableField target)
  {
    this.target = target;
  }
  public SyncableField getTarget()
  {
    return this.target;
  }

  //########## logic ##########

  /**
   * Reset the state flag of the target.
   */
  public void reset( Namespace tree, Sink sink)
  {
    // if state is 'o' then set to '2':
    if ( (this.target!= null)&& (this.target.getState()== 'o'))
    {
      this.target.setState( '2');
    }
  }
  
}
