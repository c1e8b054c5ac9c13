/*
 * Action listener that forwards every action event to updateEnabledStates on the PhpSettingsPanel
 * it was built with.
 */
package app.zentafen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelRefreshListener
  implements ActionListener
{

  public void actionPerformed(ActionEvent event)
  {
    owner.updateEnabledStates();
  }

  PanelRefreshListener(PhpSettingsPanel phpsettingspanel)
  {
    owner = phpsettingspanel;
  }

  final PhpSettingsPanel owner;
}
