/*
 * Forwards each item event to the panel's getPropertyModifiersChoice, which resolves
 * follow-diagram to 1 or 2, and sets the preview flag true only for 1.
 */
package app.ui.menu;

import java.awt.event.ItemEvent;

class PropertyModifiersListener extends OptionChangeListener {
  final ElementOptionsPanel owner;

  PropertyModifiersListener(final ElementOptionsPanel owner, final DiagramSettings settings) {
    super(owner.context, settings);
    this.owner = owner;
  }

  public void itemStateChanged(final ItemEvent event) {
    int value = owner.getPropertyModifiersChoice();
    getSettings().setShowAttributesPropertyModifiers(value == 1);
  }
}
