/*
 * Ends the preview program when its frame is closed. It releases the loaded project, if there is
 * one, and then exits the JVM. The frame is set to do nothing on close, so this listener is its
 * only shutdown path.
 */
package v.preview;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PreviewCloseListener extends WindowAdapter
{
  final PreviewWindow window;

  /**
   * Constructor PreviewCloseListener
   * 
   * @param window PreviewWindow
   */
  PreviewCloseListener(PreviewWindow window)
  {
    super();
    this.window = window;
  }

  /**
   * Method windowClosing
   * 
   * @param e WindowEvent
   */
  @Override
  public void windowClosing(WindowEvent e)
  {
    if (window.project != null)
      window.project.release();
    System.exit(0);
  }
}
