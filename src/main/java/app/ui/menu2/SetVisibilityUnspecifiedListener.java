/*
 * Writes "Unspecified" to the association end's visibility property. This is the same key
 * AssociationEndMenu compares against and sets as the item's action command.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.AssociationEnd2;

class SetVisibilityUnspecifiedListener implements ActionListener {
  final AssociationEnd2 associationEnd;
  final AssociationEndMenu owner;

  SetVisibilityUnspecifiedListener(final AssociationEndMenu owner, final AssociationEnd2 associationEnd) {
    this.owner = owner;
    this.associationEnd = associationEnd;
  }

  public void actionPerformed(final ActionEvent event) {
    associationEnd.setModelPropertyAsStringSelection("visibility",
                                                     "Unspecified");
  }
}
