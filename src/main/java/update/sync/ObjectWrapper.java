/*
 * Keeps the Namespace passed at construction in a private field, with no accessor.
 */
package update.sync;

import app.model3.Namespace;

public class ObjectWrapper 
{

  //########## attributes ##########
 
  private Namespace node;
  
  //########## constructors ##########

  public ObjectWrapper( Namespace node)
  {
    this.node = node;
  }
  
}
