/*
 * Radio button handler that narrows the owning dialog's key list to the product names it was shown
 * with.
 */
package app.license5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SameProductListener implements ActionListener {
  final LicenseDialog owner;
  
  SameProductListener(LicenseDialog owner) {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent evt) {
    owner.setShowAllKeys(false);
  }
}
