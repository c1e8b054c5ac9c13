/*
 * Console pane that shows round-trip reports. getInstance finds the pane in the ConsoleWindow
 * under a fixed key, or creates it with a new LogDispatcher and registers it. handle re-posts
 * itself to the Swing event thread through PaneDispatcher when it is called from another thread.
 * On the event thread it dispatches the report and, for severities 3 and 4, brings the pane
 * forward.
 */
package v.codesync;

import javax.swing.SwingUtilities;

import v.console.ConsoleFlags;
import v.console.ConsolePane;
import app.console.ConsoleWindow;
import app.message.ErrorReport;
import app.message.LogDispatcher;

public class MessagePane extends ConsolePane
   implements MessageHandler
   {
   static private final String paneKey = "CodeSyncMessagePane" ;
   
   /**
    * handle dispatches through this static field, not through the constructor argument; the field
    * is assigned only when getInstance creates a pane.
    */
   static private LogDispatcher handler = null ;
   
   public MessagePane(LogDispatcher handler, ConsoleFlags flags)
      {
      super(handler,flags) ;
      }
   
   static public MessagePane getInstance()
      {
      ConsoleWindow console = ConsoleWindow.getInstance() ;
      MessagePane pane = (MessagePane)(console.getPane(paneKey)) ;
      if ( pane == null )
         {
         handler = LogDispatcher.create() ;
         pane = new MessagePane(handler,new MessageFlags()) ;
         console.addPane(paneKey,"Round-trip Message",pane) ;
         }
      return pane ;
      }
    
   public void handle(ErrorReport message)
      {
      if ( !SwingUtilities.isEventDispatchThread() )
         SwingUtilities.invokeLater(new PaneDispatcher(this,message)) ;
      else
         {
         handler.dispatch(message) ;
         // severities 3 and 4 bring the pane to the front
         if ( message.getSeverity() == 3
           || message.getSeverity() == 4 )
            dismiss();
         }
      }
   
   /**
    * Re-adds the pane under its key if it has been removed from the console, then selects it and
    * shows the window.
    */
   private void dismiss()
      {
      ConsoleWindow console = ConsoleWindow.getInstance();
      if (console.getPane(paneKey) == null)
         console.addPane(paneKey,"Round-trip Message",this) ;
      console.selectPane(this) ;
      console.showWindow() ;
      }
   }
