/*
 * Runs the associate-to-diagram command on the owning menu's element, inside a compound edit
 * labelled "Associate to Diagram".
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.command.CreateCommand;
import app.undo.CompoundEdit;

class AssociateToDiagramAction extends ActionBase
{
  final DiagramMenu listener;

  AssociateToDiagramAction(DiagramMenu listener)
  {
    this.listener = listener;
  }

  public void performAction(VPAction action, VPContext ctx,
    ActionEvent e)
  {
    CompoundEdit ce = new CompoundEdit();
    ce.setCommand(new CreateCommand(listener.element,
      "Associate to Diagram",
      0));
    ce.start(0);
    // The command runs after start and before finish, so it falls inside the compound edit.
    listener.element.runCommand("0AsDg");
    ce.finish();
  }
}
