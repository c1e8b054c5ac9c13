/*
 * Saves the owning panel's expanded items when the watched component gains focus and drops that
 * snapshot when focus leaves.
 */
package app.dependents;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusHandler implements FocusListener {
  public void focusLost(FocusEvent e) {
    this.owner.expandedItems = null;
  }

  public void focusGained(FocusEvent e) {
    this.owner.saveExpandedItems();
  }

  final LayoutTreePanel owner;

  FocusHandler(LayoutTreePanel owner) {
    this.owner = owner;
  }

}
