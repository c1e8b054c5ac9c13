/*
 * Refreshes the owning requirement picker dialog when an item such as a check box becomes
 * selected, and ignores deselection.
 */
package app.search;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CheckStateListener implements ItemListener {
  final RequirementPickerDialog owner;
 CheckStateListener(RequirementPickerDialog owner){
  this.owner=owner;
}
public void itemStateChanged(ItemEvent e) {
    if (e.getStateChange() == ItemEvent.SELECTED) {
      owner.refresh();
    }
  }
}
