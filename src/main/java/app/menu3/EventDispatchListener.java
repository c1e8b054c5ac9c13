/*
 * Brings up the message pane each time the log dispatcher reports an event; PaneManager registers
 * one instance when it is first created.
 */
package app.menu3;

import javax.swing.SwingUtilities;

import v.view.MessagePaneAction;
import app.message.ErrorReport;
import app.message.LogDispatcher;
import app.message.ProjectEventListener;

final class EventDispatchListener implements ProjectEventListener
{
  public void onEvent(LogDispatcher source, ErrorReport error)
  {
    // The message pane action has to run on the Swing event thread, so it runs directly when
    // already there and is otherwise queued through an EventDispatchTask.
    if (SwingUtilities.isEventDispatchThread())
    {
      new MessagePaneAction().actionPerformed(null);
    }
    else
      SwingUtilities.invokeLater(new EventDispatchTask(this));
  }
  
  /**
   * Start and end notifications are ignored; only onEvent reacts.
   */
  public void onEventStart(LogDispatcher source)
  {
  }
  
  public void onEventEnd(LogDispatcher source, ErrorReport error)
  {
  }
}
