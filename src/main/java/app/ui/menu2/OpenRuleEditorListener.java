/*
 * Opens the business rule editor for the menu's element through BusinessRuleGroupMenu; buildMenu
 * attaches it only to model type BusinessRule.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui.menu.BusinessRuleGroupMenu;

class OpenRuleEditorListener implements ActionListener {

   final ElementContextMenu owner;

   OpenRuleEditorListener(ElementContextMenu elementContextMenu) {
      this.owner = elementContextMenu;
   }

   public void actionPerformed(ActionEvent evt) {
      BusinessRuleGroupMenu.openRuleEditor(owner.element);
   }
}
