/*
 * Radio button handler that switches the owning dialog to list every product's keys, not only the
 * matching ones.
 */
package app.license5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AllKeysListener implements ActionListener {
  final LicenseDialog owner;
  
  AllKeysListener(LicenseDialog owner) {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent evt) {
    owner.setShowAllKeys(true);
  }
}
