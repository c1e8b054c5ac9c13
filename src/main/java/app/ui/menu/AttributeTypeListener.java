/*
 * On each item event, turns the panel's type box selection into a boolean preview setting: 0
 * (follow diagram) takes the diagram's current state, 1 means shown and 2 means hidden.
 */
package app.ui.menu;

import java.awt.event.ItemEvent;

import app.tree.TreeItem;

class AttributeTypeListener extends OptionChangeListener {
  final ElementOptionsPanel owner;

  AttributeTypeListener(final ElementOptionsPanel owner, final DiagramSettings settings) {
    super(owner.context, settings);
    this.owner = owner;
  }

  public void itemStateChanged(final ItemEvent event) {
    int value = (Integer) ((TreeItem) this.owner.typeBox.getSelectedItem()).getValue();
    if (value == 0)
      value = (this.owner.isTypeShown() ? 1 : 2);
    getSettings().setShowAttributesType(value == 1);
  }
}
