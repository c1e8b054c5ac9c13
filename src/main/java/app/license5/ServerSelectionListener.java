/*
 * Reloads the dialog's key table when another server is chosen in the combo box.
 */
package app.license5;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.license.LicenseRequest;
import app.license.ProductGroup;

class ServerSelectionListener implements ItemListener {
  final LicenseDialog owner;
  
  ServerSelectionListener(LicenseDialog owner) {
    this.owner = owner;
  }
  
  /**
   * Runs for every item event, deselections included. loadKeys serves repeat servers from its
   * cache, so only the first visit to a server queries it.
   */
  public void itemStateChanged(ItemEvent evt) {
    Object item = evt.getItem();
    if (item != null) {
      LicenseRequest server = (LicenseRequest)item;
      long[] delta = new long[1];
      ProductGroup[] groups = owner.loadKeys(server, delta);
      owner.loadServer(server.getServerName(), delta[0], groups);
    }
  }
}
