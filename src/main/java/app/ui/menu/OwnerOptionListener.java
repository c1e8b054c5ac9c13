/*
 * On each item event, reads the owner box and passes its code to the preview settings as an int.
 * Code 3 is replaced by the class diagram's owner option, or by 2 (do not show) on any other kind
 * of diagram.
 */
package app.ui.menu;

import java.awt.event.ItemEvent;

import app.tree.TreeItem;
import app.diagram.ClassDiagramUI;
import app.diagram.Diagram2;

class OwnerOptionListener extends OptionChangeListener {
  final ElementOptionsPanel owner;

  OwnerOptionListener(final ElementOptionsPanel owner, final DiagramSettings settings) {
    super(owner.context, settings);
    this.owner = owner;
  }

  public void itemStateChanged(final ItemEvent event) {
    int value = (Integer) ((TreeItem) this.owner.ownerBox.getSelectedItem()).getValue();
    if (value == 3) {
      Diagram2 diagram = this.owner.context.element.getDiagram();
      value = (diagram instanceof ClassDiagramUI ? ((ClassDiagramUI) diagram).getShowOwnerOption() : 2);
    }
    getSettings().setShowOwnerOption(value);
  }
}
