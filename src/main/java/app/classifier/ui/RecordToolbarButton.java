package app.classifier.ui;

import app.menu.MenuProvider;
import app.editor.ui.IconButtonPanel;

/**
 * The button in a toolbar providing access to the recorded interaction capability.
 */
class RecordToolbarButton extends IconButtonPanel {
  final ToolbarMenuBase owner;


  /**
   * Initializes the new button.
   * @param menuBase the controlling menu base
   * @param provider the provider of the displayed menu
   */
  public RecordToolbarButton(ToolbarMenuBase menuBase, MenuProvider provider) {
    // The provider builds the menu that the button shows.
    super(provider);
    this.owner = menuBase;
  }
}
