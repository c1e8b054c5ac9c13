/*
 * Handles closing the standalone teamwork main frame by clearing the view's status. showMainFrame
 * makes or attaches the view before the frame is shown, so the view is set when this runs.
 */
package v.teamwork2;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ViewCloseListener extends WindowAdapter
{
  final TeamworkClientControl owner;

  ViewCloseListener(TeamworkClientControl control)
  {
    owner = control;
  }

  /**
   * Method windowClosing
   * 
   * @param e WindowEvent
   */
  @Override
  public void windowClosing(WindowEvent e)
  {
    owner.view.clearStatus();
  }
}
