/*
 * On each item event, reads the return-type box and resolves 0 through the diagram, which defaults
 * to shown outside a class diagram. It sets the preview flag true only for 1.
 */
package app.ui.menu;

import java.awt.event.ItemEvent;

import app.tree.TreeItem;

class ReturnTypeListener extends OptionChangeListener {
  final ElementOptionsPanel owner;

  ReturnTypeListener(final ElementOptionsPanel owner, final DiagramSettings settings) {
    super(owner.context, settings);
    this.owner = owner;
  }

  public void itemStateChanged(final ItemEvent event) {
    int value = (Integer) ((TreeItem) this.owner.returnTypeBox.getSelectedItem()).getValue();
    if (value == 0)
      value = (this.owner.isReturnTypeShown() ? 1 : 2);
    getSettings().setShowOperationsReturnType(value == 1);
  }
}
