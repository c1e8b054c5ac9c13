package app.search;

import javax.swing.JMenu;

import app.icons.IconButton;

/**
 * A button that shows the entries of its model as a popup menu when pressed.
 */
public class ContextMenuItem extends IconButton {
  ContextMenuModel model;
  public ContextMenuItem(ContextMenuModel model) {
    this(model, false);
  }
  /**
   * showOnPopUpBelow picks the alternate popup position instead of the default one.
   */
  public ContextMenuItem(ContextMenuModel model, boolean showOnPopUpBelow) {
    this.model = model;
    // The popup is rebuilt from the model on every press, so later changes to the actions show up.
    addActionListener(new PopupMenuActionListener(this, showOnPopUpBelow));
  }
  public void populateMenu(JMenu menu) {
    model.populateMenu(menu);
  }
  public boolean hasEnabledItem() {
    return model.hasEnabledItem();
  }
  public boolean hasItem() {
    return model.hasItem();
  }
}
