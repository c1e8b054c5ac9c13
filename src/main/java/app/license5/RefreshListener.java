/*
 * Timer handler that repaints the details table on each tick. Any exception is dropped so later
 * ticks still run.
 */
package app.license5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {
  final LicenseDialog owner;
  
  RefreshListener(LicenseDialog owner) {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent evt) {
    try {
      owner.detailTable.repaint();
    } catch (Exception fault) {
    }
  }
}
