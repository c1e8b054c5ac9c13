/*
 * Resizes a PopupEditor after document changes: every insert, remove or attribute change queues
 * one shared ResizeTask on the event dispatch thread, and that task calls the editor's resize.
 */
package app.diagram5;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentUpdateListener implements DocumentListener
{
  DocumentUpdateListener(PopupEditor editor)
  {
    this.editor = editor;
  }

  final PopupEditor editor;

  protected void setUpdateTask(Runnable updateTask)
  {
    this.updateTask = updateTask;
  }

  protected Runnable getUpdateTask()
  {
    if (updateTask == null)
    {
      // The task is created once and reused for every later event.
      setUpdateTask(new ResizeTask(this));
    }
    return updateTask;
  }

  private Runnable updateTask;

  /**
   * Schedules the update task, which adjusts the editor
   * size, on the event dispatch thread.
   */
  private void scheduleUpdate()
  {
    // Deferred so that resize measures the preferred size after the change has been applied.
    SwingUtilities.invokeLater(getUpdateTask());
  }

  public void insertUpdate(DocumentEvent e)
  {
    scheduleUpdate();
  }

  public void removeUpdate(DocumentEvent e)
  {
    scheduleUpdate();
  }

  public void changedUpdate(DocumentEvent e)
  {
    scheduleUpdate();
  }
}
