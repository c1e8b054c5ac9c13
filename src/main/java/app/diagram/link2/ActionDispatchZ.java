/*
 * Forwards every action event, such as a button press, to the owning dialog's dispatchZ method;
 * the event's details are ignored.
 */
package app.diagram.link2;

import license.ui.AcademicLicenseDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionDispatchZ implements ActionListener {
  final AcademicLicenseDialog owner;
  ActionDispatchZ(AcademicLicenseDialog owner) {
    this.owner = owner;
  }
  public void actionPerformed(ActionEvent event) {
    owner.dispatchZ();
  }
}
