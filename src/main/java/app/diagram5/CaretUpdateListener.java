/*
 * Keeps an open completion popup aligned with the caret: each caret move queues a PopupRefreshTask
 * that repositions the popup held by the owning PopupVisibilityListener.
 */
package app.diagram5;

import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

class CaretUpdateListener implements CaretListener
{
  CaretUpdateListener(
      PopupVisibilityListener popupListener)
  {
    this.popupListener = popupListener;
  }

  final PopupVisibilityListener popupListener;

  /**
   * The refresh is deferred with invokeLater, so it runs after the caret event and checks that the
   * popup is still showing.
   */
  public void caretUpdate(CaretEvent e)
  {
    // refresh the location as soon as possible
    SwingUtilities
        .invokeLater(new PopupRefreshTask(this));
  }
}
