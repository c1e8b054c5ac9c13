/*
 * Handles the association end menu's Qualifier item. It creates a view for the association end,
 * preselects that view's "Qualifier" component, and shows it over the tree's root window. A
 * QualifierDialogListener on the component host returns focus to the tree when the dialog closes.
 * If no view is created, focus goes back to the tree immediately.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.dependents.ElementWindowManager;
import app.dependents.DiagramView2;
import app.dependents.ComponentHost;
import app.model.AssociationEnd2;

class EditQualifierListener implements ActionListener {
  final AssociationEnd2 associationEnd;
  final AssociationEndMenu owner;

  EditQualifierListener(final AssociationEndMenu owner, final AssociationEnd2 associationEnd) {
    this.owner = owner;
    this.associationEnd = associationEnd;
  }

  // Opens the element's view on its "Qualifier" component; refocuses the tree when no view is available
  public void actionPerformed(final ActionEvent event) {
    final ElementWindowManager windowManager = ElementWindowManager.getInstance();
    final DiagramView2 view = windowManager.createView(this.associationEnd, null);
    if (view != null) {
      final ComponentHost host = view.getComponentHost();
      host.setSelectedComponent(host.findComponent("Qualifier"));
      // The focus-returning listener is attached to the host before the view is shown.
      host.addPropertyChangeListener(new QualifierDialogListener(this, host));
      // The tree's root window is used as the parent of the shown view.
      windowManager.showView(view, SwingUtilities.getRoot(owner.tree), false);
    }
    else {
      owner.tree.requestFocus();
    }
  }
}
