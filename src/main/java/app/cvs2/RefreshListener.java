/*
 * Returned by CvsProvider.createHelpAction; any action event starts the provider's refresher,
 * whatever the event carries.
 */
package app.cvs2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Starts the refresher of the provider.
 */
class RefreshListener implements ActionListener {
  
  final CvsProvider owner;
  
  RefreshListener(CvsProvider owner_) {
    owner = owner_;
  }

  public void actionPerformed(ActionEvent ae) {
    owner.getRefresher().start();
  }
}
