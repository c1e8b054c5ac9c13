/*
 * Handles the Other... multiplicity item. It prompts with the current multiplicity string as the
 * default and writes back whatever text is returned, so values outside the seven presets can be
 * stored.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.i18n.LanguageManager;
import app.dialog.Dialogs;
import app.model.AssociationEnd2;

class PromptMultiplicityListener implements ActionListener {
  final AssociationEnd2 associationEnd;
  final AssociationEndMenu owner;

  PromptMultiplicityListener(final AssociationEndMenu owner, final AssociationEnd2 associationEnd) {
    this.owner = owner;
    this.associationEnd = associationEnd;
  }

  public void actionPerformed(final ActionEvent event) {
    final String multiplicitySelection = associationEnd.getModelPropertyAsString("multiplicity");
    final String message = LanguageManager.getInstance().translate("Please specify Multiplicity:");
    final String selection = Dialogs.prompt(owner.getInvoker(), message, multiplicitySelection);
    // Null means no answer. Other text is stored unchanged, for example "2..5", and then shows as
    // Other... the next time the menu is built.
    if (selection != null) {
      associationEnd.setModelPropertyAsStringSelection("multiplicity", selection);
    }
  }
}
