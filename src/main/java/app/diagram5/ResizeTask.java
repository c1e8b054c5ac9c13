/*
 * Runs the PopupEditor's resize on behalf of its DocumentUpdateListener, which queues this task
 * after each document change.
 */
package app.diagram5;

class ResizeTask implements Runnable
{
  ResizeTask(DocumentUpdateListener listener)
  {
    this.listener = listener;
  }

  final DocumentUpdateListener listener;

  public void run()
  {
    listener.editor.resize();
  }
}
