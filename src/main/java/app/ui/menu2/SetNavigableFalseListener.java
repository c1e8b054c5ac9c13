/*
 * Sets the association end's navigable int to 2, the value AssociationEndMenu reads as False when
 * it marks the selected radio item.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.AssociationEnd2;

class SetNavigableFalseListener implements ActionListener {
  final AssociationEnd2 associationEnd;
  final AssociationEndMenu owner;

  SetNavigableFalseListener(final AssociationEndMenu owner, final AssociationEnd2 associationEnd) {
    this.owner = owner;
    this.associationEnd = associationEnd;
  }

  public void actionPerformed(final ActionEvent event) {
    associationEnd.setModelPropertyAsInt("navigable", 2);
  }
}
