/*
 * On each item event, reads the attribute code-details box and resolves 0 (follow diagram) to 1 or
 * 2 from the diagram's state. It sets the preview flag true only for 1, so outside a class diagram
 * a follow choice shows no details.
 */
package app.ui.menu;

import java.awt.event.ItemEvent;

import app.tree.TreeItem;

class ShowCodeDetailsListener extends OptionChangeListener {
  final ElementOptionsPanel owner;

  ShowCodeDetailsListener(final ElementOptionsPanel owner, final DiagramSettings settings) {
    super(owner.context, settings);
    this.owner = owner;
  }

  public void itemStateChanged(final ItemEvent event) {
    int value = (Integer) ((TreeItem) this.owner.codeDetailsBox.getSelectedItem()).getValue();
    if (value == 0)
      value = (this.owner.isCodeDetailsEnabled() ? 1 : 2);
    getSettings().setShowAttributesCodeDetails(value == 1);
  }
}
