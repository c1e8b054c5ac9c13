/*
 * Queued runnable that performs the message pane action on the Swing event thread for an
 * EventDispatchListener.
 */
package app.menu3;

import v.view.MessagePaneAction;

class EventDispatchTask implements Runnable
{
  final EventDispatchListener listener;
  
  EventDispatchTask(EventDispatchListener listener)
  {
    this.listener = listener;
  }
  
  public void run()
  {
    new MessagePaneAction().actionPerformed(null);
  }
}
