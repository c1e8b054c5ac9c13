/*
 * Action that opens every selected actor at once in the panel's editor. It does nothing while a
 * table cell is being edited, or when the selection is null or empty.
 */
package app.actor.table;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.model.ActorNode2;

class OpenSelectedAction extends AbstractAction {
  final ActorPanel panel;

  OpenSelectedAction(ActorPanel panel) {
    super();
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    if (!panel.table.isEditing()) {
      ActorNode2[] selection = panel.collectSelectedElements();
      if (selection != null && selection.length > 0) {
        panel.editor.openActors(selection);
      }
    }
  }
}
