/*
 * On each item event, reads the parameters box, resolves 0 (follow diagram) to 1 or 2, and sets
 * the preview flag true only for 1. Outside a class diagram, 0 resolves to 1.
 */
package app.ui.menu;

import java.awt.event.ItemEvent;

import app.tree.TreeItem;

class ParametersListener extends OptionChangeListener {
  final ElementOptionsPanel owner;

  ParametersListener(final ElementOptionsPanel owner, final DiagramSettings settings) {
    super(owner.context, settings);
    this.owner = owner;
  }

  public void itemStateChanged(final ItemEvent event) {
    int value = (Integer) ((TreeItem) this.owner.parametersBox.getSelectedItem()).getValue();
    if (value == 0)
      value = (this.owner.isParametersShown() ? 1 : 2);
    getSettings().setShowOperationsParameters(value == 1);
  }
}
