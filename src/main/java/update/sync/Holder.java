/*
 * Keeps the CodeMethod passed at construction in a private field, with no accessor.
 */
package update.sync;

import app.model3.CodeMethod;

public class Holder 
{

  //########## attributes ##########
 
  private CodeMethod target;
  
  //########## constructors ##########

  public Holder( CodeMethod target)
  {
    this.target = target;
  }
  
}
