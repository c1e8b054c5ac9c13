/*
 * Switches the card panel to the view picked in the selector, then saves that choice in the UI
 * options.
 */
package app.diagram.view;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.settings2.OptionsRegistry;

class CardSwitchListener implements ActionListener {
  final DiagramSelectionPanel owner;

  CardSwitchListener(DiagramSelectionPanel owner) {
    this.owner = owner;
  }


  public void actionPerformed(ActionEvent ev) {
    owner.treeSync.synchronize();
    CardLayout cl = (CardLayout) owner.cardPanel.getLayout();
    cl.show(owner.cardPanel, (String) owner.viewSelector.getSelectedItem());
    // The index is narrowed to a byte, so it is stored exactly only for indexes from -1 to 127.
    OptionsRegistry.getInstance().getUiOptions().setSelectedViewIndex((byte) owner.viewSelector.getSelectedIndex());
  }

}
