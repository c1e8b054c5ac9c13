/*
 * Writes the string "Unspecified" to the association end's multiplicity property.
 * AssociationEndMenu selects this item only on an exact match; otherwise another preset or
 * Other... is selected.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.AssociationEnd2;

class SetMultiplicityUnspecifiedListener implements ActionListener {
  final AssociationEnd2 associationEnd;
  final AssociationEndMenu owner;

  SetMultiplicityUnspecifiedListener(final AssociationEndMenu owner, final AssociationEnd2 associationEnd) {
    this.owner = owner;
    this.associationEnd = associationEnd;
  }

  public void actionPerformed(final ActionEvent event) {
    associationEnd.setModelPropertyAsStringSelection("multiplicity",
                                                     "Unspecified");
  }
}
