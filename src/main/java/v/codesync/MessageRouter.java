/*
 * Process-wide handler that forwards every report to a delegate chosen on first use: a
 * LogMessageHandler when noUi is set, otherwise the shared MessagePane. noUi can change only
 * before getInstance first creates the singleton; later changes are refused with a logged error.
 */
package v.codesync;

import app.util.Logger;
import app.message.ErrorReport;

public class MessageRouter
   implements MessageHandler
   {
   private static MessageRouter instance ;
   private static boolean noUi ; 
   
   private MessageHandler delegate ;
   
   public static synchronized MessageRouter getInstance()
      {
      if ( instance == null )
         instance = new MessageRouter() ;
      return instance ;
      }
   
   public static boolean isNoUi()
      {
      return noUi ;
      }
   
   public static void setNoUi(boolean state)
      {
      if ( state != noUi )
         {
         if ( instance == null )
            noUi = state ;
         else
            Logger.error("Unable to change no ui setting") ;
         }
      }
   
   private MessageRouter()
      {
      }
   
   /**
    * Synchronized so that concurrent first reports create only one delegate, which is then kept
    * for the router's lifetime.
    */
   private synchronized MessageHandler getDelegate()
      {
      if ( delegate == null )
         {
         if ( noUi )
            delegate = new LogMessageHandler() ;
         else
            delegate = MessagePane.getInstance() ;
         }
      return delegate ;
      }
   
   public void handle(ErrorReport report)
      {
      getDelegate().handle(report) ;
      }
   }
