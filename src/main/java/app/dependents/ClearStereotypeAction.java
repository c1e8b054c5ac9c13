/*
 * Plugin action that, when performed, asks its stereotype menu handler to open the stereotypes
 * view with no project, so no project client property is set.
 */
package app.dependents;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.project.Project2;

class ClearStereotypeAction extends ActionBase {
  final StereotypeMenuHandler handler;

  ClearStereotypeAction(StereotypeMenuHandler handler) {
    this.handler = handler;
  }

  public void performAction(VPAction action, VPContext context, ActionEvent e) {
    Project2 source = null;
    handler.showStereotypes(source);
  }
}
