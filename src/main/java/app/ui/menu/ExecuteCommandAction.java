/*
 * Menu action that ignores the event and its owner menu, and hands a fixed command string to the
 * glossary connector given at construction.
 */
package app.ui.menu;

import app.actions.ActionBase;
import app.glossary.GlossaryFactTypeAssociationConnector;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

class ExecuteCommandAction extends ActionBase {
   private GlossaryFactTypeAssociationConnector helper;
   final ElementActionMenu owner;

   ExecuteCommandAction(ElementActionMenu owner, GlossaryFactTypeAssociationConnector helper) {
      this.owner = owner;
      this.helper = helper;
   }

   public void performAction(VPAction action, VPContext context, ActionEvent event) {
      // The string is the same on every click; a null helper would throw a NullPointerException
      // here.
      this.helper.execute("0JnBnFt");
   }
}
