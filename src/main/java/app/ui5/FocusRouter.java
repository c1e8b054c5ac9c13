/*
 * Single shared FocusHandler that forwards each focus event to a delegate set through the static
 * setDelegate; with no delegate set, events are dropped.
 */
package app.ui5;

import java.awt.event.FocusEvent;

public final class FocusRouter implements FocusHandler {

   private static FocusHandler handler;
   private static FocusRouter inst;

   public static void setDelegate(FocusHandler h) {
      handler = h;
   }

   public static FocusRouter getInstance() {
      FocusRouter instance;

      instance = inst;
      if (instance == null) {
         instance = new FocusRouter();
         inst = instance;
      }
      return instance;
   }

   private FocusRouter() {
   }

   public void handleFocus(FocusEvent e) {
      FocusHandler focusHandler;

      // Reads the static field once, so the null check and the call use the same delegate even if
      // setDelegate runs in between.
      focusHandler = handler;
      if (focusHandler != null) {
         focusHandler.handleFocus(e);
      }
   }

}
