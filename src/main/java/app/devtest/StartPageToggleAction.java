/*
 * Switches the host between its StartPagePane and DesktopPane on each click.
 */
package app.devtest;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartPageToggleAction implements ActionListener {
    StartPageToggleAction(DevTestPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
      // The flag starts false, so the first click shows the start page and the second goes back to
      // the desktop.
      toggled = ! toggled;
      if(toggled)
          owner.host.showPane("StartPagePane");
      else
          owner.host.showPane("DesktopPane");
          
    }

    final DevTestPanel owner;
    private boolean toggled;
}
