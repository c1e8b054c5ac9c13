/*
 * Declares a class with no state whose only constructor does nothing.
 */
package update.sync;

public class Marker 
{

  //########## attributes ##########
  
  //########## constructors ##########

  public Marker()
  {
  }
  
}
