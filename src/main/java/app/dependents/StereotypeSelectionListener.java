/*
 * On every action event, opens the stereotypes view through the menu provider for the project
 * given at construction.
 */
package app.dependents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.project.Project2;

final class StereotypeSelectionListener implements ActionListener {
  final MenuProvider context;

  final Project2 stereotype;

  StereotypeSelectionListener(MenuProvider menuHost, Project2 baseElement) {
    this.context = menuHost;
    this.stereotype = baseElement;
  }

  public void actionPerformed(ActionEvent e) {
    this.context.showStereotypes(this.stereotype);
  }
}
