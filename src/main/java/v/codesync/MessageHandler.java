/*
 * Single-method sink for error reports, implemented by the log handler, the message pane and the
 * router.
 */
package v.codesync;

import app.message.ErrorReport;

public interface MessageHandler
   {
   public void handle(ErrorReport report) ;
   }
