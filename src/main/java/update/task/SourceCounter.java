/*
 * Holds a Parameter2 source and an int count; process moves the source's state from 'o' to '2' and
 * leaves other states unchanged.
 */
package update.task;

import app.model3.CodeMethod;
import app.model3.Parameter2;

public class SourceCounter
{

  //########## attributes ##########

  private Parameter2 source;
  private int count;
  
  //########## properties ##########

  public int getCount()
  {
    return this.count;
  }
  
  public void setSource( Parameter2 source)
  {
    this.source = source;
  }

  //########## logic ##########

  /**
   * Reset the state flag of the source.
   */
  public void process( CodeMethod target)
  {
    // The null check makes process do nothing until setSource has been given a non-null source.
    if ( (this.source!= null)&& (this.source.getState()== 'o'))
    {
      this.source.setState( '2');
    }
  }
  
}
