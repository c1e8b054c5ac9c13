/*
 * Handles toggling a stereotype check-box menu item, whose action command names the stereotype.
 * Checking the item may need confirmation first. A stereotype found by lookup then goes through
 * the conflict dialog for the repository's project. The change is then applied or removed through
 * the menu provider according to the item's checked state.
 */
package app.dependents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.SwingUtilities;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app2.model.StereotypeLookup;
import app.model.Stereotype2;
import app2.dialogs.StereotypeConflictDialog;

final class StereotypeCheckListener implements ActionListener {
  final MenuProvider context;

  final ModelRepository2 baseElement;

  final String name;

  StereotypeCheckListener(MenuProvider menuHost, ModelRepository2 target, String stereotype) {
    this.context = menuHost;
    this.baseElement = target;
    this.name = stereotype;
  }

  public void actionPerformed(ActionEvent e) {
    String cmd = e.getActionCommand();
    JCheckBoxMenuItem source = (JCheckBoxMenuItem) e.getSource();
    boolean selected = source.isSelected();
    boolean allowed = true;
    // Confirmation is only asked when checking; unchecking removes the stereotype without
    // prompting.
    if (selected) {
      // items flagged with this client property need confirmation before being applied
      Object proj = source.getClientProperty(ElementValidator.CONFIRM_REQUIRED_PROPERTY);
      if (proj != null) {
        if (Boolean.TRUE.equals(proj)) {
          allowed = ElementValidator.confirmStereotype(cmd, this.context.getComponent());
        }
      }
    }
    if (allowed) {
      // Looks up the stereotype by the command name for this base type.
      ModelElement3 baseElement = StereotypeLookup
      .getStereotypeByNameForBaseType(this.baseElement, cmd, this.name);
      // Any other result, including none, skips the conflict dialog and still applies the change.
      if (baseElement instanceof Stereotype2) {
        Stereotype2[] stereotypes = StereotypeConflictDialog.showDialog(
            SwingUtilities.getRoot(this.context.getComponent()),
            new Stereotype2[]{(Stereotype2) baseElement},
            this.baseElement.getProject());
        if (stereotypes != null) {
          int idx = 0;
          // Identity test: if the dialog hands back this stereotype, the change is cancelled.
          while (allowed && idx < stereotypes.length) {
            allowed = stereotypes[idx] != baseElement;
            idx++;
          }
        }
      }
      if (allowed) {
        // selected decides whether the stereotype is set or cleared.
        this.context.setStereotype(this.name, this.baseElement, cmd, selected);
      }
    }
  }
}
