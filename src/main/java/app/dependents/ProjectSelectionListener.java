/*
 * Applies the stereotype behind a clicked project menu item. External stereotypes first need user
 * confirmation, and then a conflict dialog runs against the project. The stereotype is set through
 * the menu provider only if neither step rejects it.
 */
package app.dependents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.project.Project2;
import app.model.Stereotype2;
import app2.dialogs.StereotypeConflictDialog;

final class ProjectSelectionListener implements ActionListener {
  final MenuProvider context;

  final Project2 stereotype;

  final String name;

  ProjectSelectionListener(MenuProvider menuHost, Project2 baseElement, String propertyName) {
    this.context = menuHost;
    this.stereotype = baseElement;
    this.name = propertyName;
  }

  public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();
    // Assumes the event source is a ProjectMenuItem; any other source fails the cast.
    Stereotype2 menuStereotype = ((ProjectMenuItem) source).getProject();
    boolean allowed = true;
    if (menuStereotype.isExternal()) {
      allowed = ElementValidator.confirmStereotype(menuStereotype.getNickname(), this.context.getComponent());
    }
    if (allowed) {
      allowed = true;
      Stereotype2[] stereotypes = StereotypeConflictDialog.showDialog(SwingUtilities.getRoot(this.context.getComponent()), new Stereotype2[]{menuStereotype}, this.stereotype);
      // the stereotype is not applied when the dialog hands it back
      if (stereotypes != null) {
        int idx = 0;
        // This is an identity test, not equals, and the loop ends at the first match; a null
        // dialog result leaves the stereotype allowed.
        while (allowed && idx < stereotypes.length) {
          allowed = stereotypes[idx] != menuStereotype;
          idx++;
        }
      }
      if (allowed) {
        // Always applied as selected, since this path only adds a stereotype.
        this.context.setStereotype(this.name, menuStereotype.getModelRepository(), menuStereotype.getNickname(), true);
      }
    }
  }
}
