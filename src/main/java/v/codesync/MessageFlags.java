/*
 * Mutable show/hide switches for messages, warnings and errors, each starting true.
 * MessagePane.getInstance passes a new instance as the ConsoleFlags of the pane it creates.
 */
package v.codesync;

import v.console.ConsoleFlags;

public class MessageFlags implements ConsoleFlags
   {
   private boolean showMessages = true ;
   private boolean showWarnings = true ;
   private boolean showErrors   = true ;
   
   public boolean getShowMessages()
      { return showMessages ; }
   public boolean getShowWarnings()
      { return showWarnings ; }
   public boolean getShowErrors()
      { return showErrors ; }
   
   public void setShowMessages(boolean flag)
      { showMessages = flag ; }
   public void setShowErrors(boolean flag)
      { showErrors = flag ; }
   public void setShowWarnings(boolean flag)
      { showWarnings = flag ; }
   }
