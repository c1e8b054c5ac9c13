/*
 * Runs the open-diagram command on the owning menu's element, with no editability check and no
 * compound edit around it.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;

class OpenDiagramAction extends ActionBase
{
  final DiagramMenu listener;

  OpenDiagramAction(DiagramMenu listener)
  {
    this.listener = listener;
  }

  public void performAction(VPAction action, VPContext ctx,
    ActionEvent e)
  {
    listener.element.runCommand("1OpDg");
  }
}
