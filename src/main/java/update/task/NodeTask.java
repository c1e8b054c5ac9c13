package update.task;

import app.base3.Sink;
import app.diff.SyncItem;
import app.model3.ModelContainer;
import app.model3.Namespace;
import app.sync5.SyncCoordinator;

/**
 * Class to combine/match old (from the model) & new
 * (from the repository) objects related with an aspect.
 */
public class NodeTask
  implements SyncItem
{
  
  //########## attributes ##########

  private Namespace node;
  
  //########## properties ##########

  public void setModelNode( Namespace node)
  {
    this.node = node;
  }
  public Namespace getModelNode()
  {
    return this.node;
  }

  //########## implementation: SyncItem ##########

  /**
   * Apply changes to the model via the specified tree
   * and forwarding messages to optional sink.
   */
  public void applyTo( ModelContainer tree, Sink sink, SyncCoordinator context)
  {
    // switch state 'o' to '2':
    if ( (this.node!= null)&& (this.node.getState()== 'o'))
    {
      this.node.setState( '2');
    }
  }

  /**
   * Release resources.
   */
  public void release()
  {
    // nothing to do
  }

  /**
   * Returns true if a model node is set.
   */
  public boolean isLocal()
  {
    // This is local exactly when a model node is set.
    return (this.node!= null);
  }
  
  /**
   * Returns false by default.
   */
  public boolean isRemote()
  {
    // default implementation: return false:
    return false;
  }
  
  /**
   * Returns null by default.
   */
  public String getClassName()
  {
    // default implementation: return null:
    return null;
  }

}
