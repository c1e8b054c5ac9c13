/*
 * Prompts for a new name for one association end, seeded with its current "name" property, and
 * stores the answer.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.i18n.LanguageManager;
import app.dialog.Dialogs;
import app.model.AssociationEnd2;

class EditRoleNameListener implements ActionListener {
  final AssociationEnd2 associationEnd;
  final String roleLabel;
  final AssociationEndMenu owner;

  EditRoleNameListener(final AssociationEndMenu owner, final AssociationEnd2 associationEnd, final String roleLabel) {
    this.owner = owner;
    this.associationEnd = associationEnd;
    this.roleLabel = roleLabel;
  }

  public void actionPerformed(final ActionEvent event) {
    final String nickname = associationEnd.getModelPropertyAsString("name");
    // The translation key embeds the label, for example "Please specify Role B name:" for the to
    // end.
    final String message = LanguageManager.getInstance().translate("Please specify Role " + roleLabel + " name:");
    // The prompt is anchored to the component that invoked the popup menu.
    final String newNickname = Dialogs.prompt(owner.getInvoker(), message, nickname);
    // A null answer leaves the name unchanged. Any non-null text, including an empty string, is
    // stored as given.
    if (newNickname != null) {
      associationEnd.setModelPropertyAsString("name", newNickname);
    }
  }
}
