/*
 * Keeps a list panel's up and down buttons in step with the selection by calling updateButtons on
 * every selection change.
 */
package v.reorder;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ListSelectionHandler implements ListSelectionListener {

  final ListReorderPanel panel;

  ListSelectionHandler(ListReorderPanel panel) {
    this.panel = panel;
  }

  public void valueChanged(ListSelectionEvent e) {
    this.panel.updateButtons();
  }

}
