/*
 * Resets the realname combo's shown item to the binding's current value, mapping the raw value
 * Realname to the translated Original label.
 */
package app.menu6;

class RestoreSelectionTask implements Runnable {
  final ApplySelectionTask owner;

  RestoreSelectionTask(ApplySelectionTask owner) {
    this.owner = owner;
  }

  public void run() {
    if ("Realname".equals((String) owner.owner.binding.getValue())) {
      owner.owner.setSelectedItem(RealnameComboBox.ORIGINAL_LABEL);
    } else {
      owner.owner.setSelectedItem(owner.owner.binding.getValue());
    }
  }
}
