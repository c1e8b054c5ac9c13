/*
 * Runnable carrying a pane and a report, so that MessagePane.handle can be re-run on the Swing
 * event thread through invokeLater.
 */
package v.codesync;

import app.message.ErrorReport;

class PaneDispatcher implements Runnable
   {
   final MessagePane pane ;
   final ErrorReport message ;
   
   PaneDispatcher(MessagePane pane, ErrorReport message)
      {
      this.pane = pane ;
      this.message = message ;
      }

   public void run()
      { pane.handle(message) ; }
   }
