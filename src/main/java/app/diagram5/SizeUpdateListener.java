/*
 * TextEditor's counterpart of DocumentUpdateListener: one SizeUpdateTask, built in the
 * constructor, is queued on each document change and sets the editor to its preferred size.
 */
package app.diagram5;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This class listens to document events and resizes
 * the editor afterwards.
 */
class SizeUpdateListener implements DocumentListener
{
  SizeUpdateListener(TextEditor editor)
  {
    this.editor = editor;
    updateTask = new SizeUpdateTask(this);
  }

  final TextEditor editor;

  private final Runnable updateTask;

  private void scheduleResize()
  {
    // Queued so the size is read after the change has been applied; each event adds one more run.
    SwingUtilities.invokeLater(updateTask);
  }

  public void changedUpdate(DocumentEvent e)
  {
    scheduleResize();
  }

  public void removeUpdate(DocumentEvent e)
  {
    scheduleResize();
  }

  public void insertUpdate(DocumentEvent e)
  {
    scheduleResize();
  }
}
