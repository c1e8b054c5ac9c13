/*
 * Keeps the details table in step with the selection in the key table.
 */
package app.license5;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import app.license.ProductGroup;

class KeySelectionListener implements ListSelectionListener {
  final LicenseDialog owner;
  
  KeySelectionListener(LicenseDialog owner) {
    this.owner = owner;
  }
  
  public void valueChanged(ListSelectionEvent evt) {
    // With exactly one row selected, the details show the sessions of that row's product group.
    // With none or several rows selected, the details are cleared with null.
    if (owner.keyTable.getSelectedRowCount() == 1) {
      ProductGroup key = owner.keyModel.getProduct(owner.keyTable.getSelectedRow());
      owner.updateDetails(key.getKeys(), owner.expiry);
    } else {
      owner.updateDetails(null, owner.expiry);
    }
  }
}
