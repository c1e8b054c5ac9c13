/*
 * Deferred task that cancels the completion editor of the given visibility listener once the event
 * that hid the popup has finished.
 */
package app.diagram5;

class PopupCancelTask implements Runnable
{
  PopupCancelTask(PopupVisibilityListener listener)
  {
    this.listener = listener;
  }

  final PopupVisibilityListener listener;

  public void run()
  {
    listener.editor.cancel();
  }
}
