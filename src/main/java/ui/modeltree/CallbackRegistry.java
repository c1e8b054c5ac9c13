/*
 * Holds one process-wide Callback in a static field. setListener replaces it, and passing null
 * clears it. notifyListener invokes it only while one is set.
 */
package ui.modeltree;

public final class CallbackRegistry {
   private static Callback listener;

   public static void setListener( final Callback callback ) {
      listener = callback;
   }

   private static Callback getListener() {
      return listener;
   }

   public static void notifyListener(){
      Callback callback = getListener();
      if( callback != null ) {
         callback.onChange();
      }
   }
}
