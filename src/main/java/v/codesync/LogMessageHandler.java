/*
 * Writes error reports to the Logger by severity: 1 and 2 as info, 3 as error, 4 as warning; any
 * other severity is dropped. MessageRouter uses it when running without UI.
 */
package v.codesync;

import app.util.Logger;
import app.message.ErrorReport;

public class LogMessageHandler
   implements MessageHandler
   {   
   public void handle(ErrorReport report)
      {
      switch( report.getSeverity() )
         {
         case 1:
         case 2:
            Logger.info(report.getText()) ;
            break ;
            
         case 3:
            Logger.error(report.getText()) ;
            break ;
            
         case 4:
            Logger.warning(report.getText()) ;
            break ;
         }
      }
   }
