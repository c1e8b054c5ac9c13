/*
 * On each item event, reads the operation code-details box, resolves 0 (follow diagram) to 1 or 2
 * from the diagram's state, and sets the preview flag true only for 1.
 */
package app.ui.menu;

import java.awt.event.ItemEvent;

import app.tree.TreeItem;

class OperationCodeDetailsListener extends OptionChangeListener {
  final ElementOptionsPanel owner;

  OperationCodeDetailsListener(final ElementOptionsPanel owner, final DiagramSettings settings) {
    super(owner.context, settings);
    this.owner = owner;
  }

  public void itemStateChanged(final ItemEvent event) {
    int value = (Integer) ((TreeItem) this.owner.operationCodeDetailsBox.getSelectedItem()).getValue();
    if (value == 0)
      value = (this.owner.isOperationCodeDetailsShown() ? 1 : 2);
    getSettings().setShowOperationsCodeDetails(value == 1);
  }
}
