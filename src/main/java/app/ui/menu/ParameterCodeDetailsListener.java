/*
 * On each item event, reads the parameter code-details box, resolves 0 against the diagram's
 * parameter code-details state, and sets the preview flag true only when the result is 1.
 */
package app.ui.menu;

import java.awt.event.ItemEvent;

import app.tree.TreeItem;

class ParameterCodeDetailsListener extends OptionChangeListener {
  final ElementOptionsPanel owner;

  ParameterCodeDetailsListener(final ElementOptionsPanel owner, final DiagramSettings settings) {
    super(owner.context, settings);
    this.owner = owner;
  }

  public void itemStateChanged(final ItemEvent event) {
    int value = (Integer) ((TreeItem) this.owner.parameterCodeDetailsBox.getSelectedItem()).getValue();
    if (value == 0)
      value = (this.owner.isParameterCodeDetailsShown() ? 1 : 2);
    getSettings().setShowParametersCodeDetails(value == 1);
  }
}
