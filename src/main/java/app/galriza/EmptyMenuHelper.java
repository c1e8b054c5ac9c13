/*
 * Uninstantiable holder of a static method that does nothing.
 */
package app.galriza;

public class EmptyMenuHelper
{
   private EmptyMenuHelper()
   {
   }

   public static void doNothing()
   {
   }
}
