/*
 * Runnable that EditorTracker.flushPending queues; it passes the batched outgoing selections to
 * the panel's removeObjects against the current document.
 */
package app.menu3;

import app.view.SdeApplication;

class SelectionUpdateTask
  implements Runnable
{
  final Object[] selection;
  final EditorTracker tracker;

  SelectionUpdateTask(EditorTracker tracker, Object[] selection)
  {
    this.tracker = tracker;
    this.selection = selection;
  }

  public void run()
  {
    SdeApplication.getInstance().getUmlController().getPanel().removeObjects(this.selection, DocumentSession.getInstance().getCurrentDoc(), true);
  }
}
