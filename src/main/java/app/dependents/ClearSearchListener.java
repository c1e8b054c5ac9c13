/*
 * Clears the owning panel's filter text, first saving which tree items are expanded when the field
 * does not have focus.
 */
package app.dependents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearSearchListener implements ActionListener {
  public void actionPerformed(ActionEvent e) {
    // With focus in the field, FocusHandler has already saved the expanded items when that focus
    // arrived.
    if (!this.owner.filterField.hasFocus()) {
      this.owner.saveExpandedItems();
    }
    this.owner.filterField.setText((String)null);
  }

  final LayoutTreePanel owner;

  ClearSearchListener(LayoutTreePanel owner) {
    this.owner = owner;
  }

}
