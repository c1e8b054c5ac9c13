/*
 * When the Manage button is pressed, opens the line style dialog for the panel's editor and passes
 * it the editor's undo manager.
 */
package app.marker.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.linestyle.LineStyleDialog;

class ManageActionListener implements ActionListener {
  final ShapePropertiesPanel panel;

  ManageActionListener(ShapePropertiesPanel panel) { this.panel = panel; }

  public void actionPerformed(ActionEvent e) {
    LineStyleDialog.showDialog(panel.owner, panel.owner.getUndoManager());
  }
}
