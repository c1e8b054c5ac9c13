/*
 * Sets the association end's navigable int to 0, the value AssociationEndMenu reads as True when
 * it marks the selected radio item.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.AssociationEnd2;

class SetNavigableTrueListener implements ActionListener {
  final AssociationEnd2 associationEnd;
  final AssociationEndMenu owner;

  SetNavigableTrueListener(final AssociationEndMenu owner, final AssociationEnd2 associationEnd) {
    this.owner = owner;
    this.associationEnd = associationEnd;
  }

  public void actionPerformed(final ActionEvent event) {
    associationEnd.setModelPropertyAsInt("navigable", 0);
  }
}
