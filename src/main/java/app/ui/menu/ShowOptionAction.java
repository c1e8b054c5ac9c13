/*
 * Shared action for the information item display option radio items; it forwards the click to its
 * owning menu.
 */
package app.ui.menu;

import app.actions.ActionBase;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

class ShowOptionAction extends ActionBase {
   final InformationItemMenu owner;

   ShowOptionAction(InformationItemMenu owner) {
      this.owner = owner;
   }

   public void performAction(VPAction action, VPContext context, ActionEvent event) {
      // The event's action command carries the chosen option that showOptionDialog parses.
      this.owner.showOptionDialog(event);
   }
}
