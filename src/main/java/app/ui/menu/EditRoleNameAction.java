/*
 * Menu action that asks for a new role name on a fact type and applies it inside one compound
 * edit. If the fact type has no role, it creates a role, attaches it and names it. Otherwise it
 * renames the existing role. Each change is registered with the current UndoManager2 just before
 * it is made.
 */
package app.ui.menu;

import app.actions.ActionBase;
import app.dialog.Dialogs;
import app.undo.ChangeEvent2;
import app.undo.CompoundEdit;
import app.edit.RenameEdit;
import app.i18n.LanguageManager;
import app2.model.FactTypeElement;
import app.model.FactTypeRole;
import app.undo4.UndoManager2;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

class EditRoleNameAction extends ActionBase {
   final ElementActionMenu owner;

   EditRoleNameAction(ElementActionMenu owner) {
      this.owner = owner;
   }

   public void performAction(VPAction action, VPContext context, ActionEvent event) {
      // Nothing happens unless the owning menu reports the role as editable, and the model element
      // is then assumed to be a FactTypeElement.
      if(this.owner.isRoleEditable()) {
         FactTypeElement factType = (FactTypeElement)this.owner.element.getModelElement();
         FactTypeRole role = factType.getRole();
         // The dialog is parented to the root of the menu's invoker and shows the current
         // nickname, or nothing when there is no role; a null answer leaves the model untouched.
         String nickname = Dialogs.showInputDialog(SwingUtilities.getRoot(this.owner.getInvoker()), LanguageManager.getInstance().translate("Edit Role Name"), role == null?null:role.getNickname());
         if(nickname != null) {
            CompoundEdit edit = new CompoundEdit();
            edit.setKind(0);
            UndoManager2 undoManager = UndoManager2.getCurrent();
            if(role == null) {
               // no role yet: create one and record its creation for undo
               undoManager.remember(factType.getModelPropertyByName("role"));
               // The new role is created in the fact type's own repository and attached with
               // addRole before its creation is recorded and before its name is set.
               FactTypeRole newRole = (FactTypeRole)factType.getModelRepository().createElement("FactTypeRole", true);
               factType.addRole(newRole);
               undoManager.remember(new ChangeEvent2(newRole, true));
               newRole.setNameForCreate(nickname);
            } else {
               // The rename edit is built from the role before setNickname changes it.
               undoManager.remember(new RenameEdit(role));
               role.setNickname(nickname);
            }

            edit.end();
         }
      }

   }
}
