/*
 * Maps the filter combo's selected index to a pair of display flags and passes them to the history
 * panel through setDisplayModes.
 */
package app.buy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

class ComboFilterListener implements ActionListener {
  final TeamworkHistoryPanel owner;
  final JComboBox combo;

  ComboFilterListener(TeamworkHistoryPanel owner, JComboBox combo) {
    this.owner = owner;
    this.combo = combo;
  }

  @Override
  public void actionPerformed(ActionEvent arg0) {
    boolean modelOnly, packagesOnly;
    // Index 1 gives packages only, index 2 gives model and packages, and index 0 or any other
    // index gives model only.
    switch (combo.getSelectedIndex()) {
      case 1:
        modelOnly = false;
        packagesOnly = true;
        break;
      case 2:
        modelOnly = true;
        packagesOnly = true;
        break;
      default:
        modelOnly = true;
        packagesOnly = false;
        break;
    }
    owner.setDisplayModes(modelOnly, packagesOnly);
  }
}
