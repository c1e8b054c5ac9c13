/*
 * Runs the visualize-related-diagrams command on the owning menu's element, inside a compound
 * edit. It does so only when that element is editable.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.access.AccessControl;
import app.actions.ActionBase;
import app.command.CreateCommand;
import app.undo.CompoundEdit;

class VisualizeRelatedDiagramsAction extends ActionBase
{
  final DiagramMenu listener;

  VisualizeRelatedDiagramsAction(DiagramMenu listener)
  {
    this.listener = listener;
  }

  public void performAction(VPAction action, VPContext ctx,
    ActionEvent e)
  {
    if (AccessControl.checkElementEditable(listener.element))
    {
      CompoundEdit ce = new CompoundEdit();
      ce.setCommand(new CreateCommand(listener.element,
        "Visualize Related Diagrams",
        0));
      ce.start(0);
      // The command runs after start and before finish, so it falls inside the compound edit
      // labelled "Visualize Related Diagrams".
      listener.element.runCommand("2VsRlDgs");
      ce.finish();
    }
  }
}
