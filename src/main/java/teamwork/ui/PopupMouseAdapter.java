/*
 * Forwards both mouse presses and releases on a history table to HistoryPanel.showPopup, which
 * opens the Compare menu only for the platform's popup-trigger event.
 */
package teamwork.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseAdapter extends MouseAdapter {
  final HistoryPanel panel;


  PopupMouseAdapter(HistoryPanel panel) {
    this.panel = panel;
  }

  @Override
  public void mousePressed(MouseEvent evt) {
    this.panel.showPopup(evt);
  }

  @Override
  public void mouseReleased(MouseEvent evt) {
    this.panel.showPopup(evt);
  }
}
