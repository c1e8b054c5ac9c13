package v.codesync;

import v.messages.ErrorReport;

/**
 * Receives error reports; the router sends each one to either a console pane or the log.
 */
public interface MessageHandler
   {
   public void handle(ErrorReport report) ;
   }
