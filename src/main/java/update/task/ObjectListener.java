package update.task;

import app.base3.Sink;
import app.model3.CodeMethod;
import app.model3.Namespace;

/**
 * Class to process (a part of) an object modification.
 */
public class ObjectListener
{
  
  //########## attributes ##########

  private CodeMethod target;
  
  //########## properties ##########

  public void setTarget( CodeMethod target)
  {
    this.target = target;
  }
  public CodeMethod getTarget()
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
