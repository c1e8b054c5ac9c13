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
  /** Enables the button while its model has an enabled entry. */
  public void refresh() {
    setEnabled(hasEnabledItem());
  }
  /** The part of the button on screen, which the popup keeps clear of; null when none is shown. */
  protected java.awt.Rectangle getVisibleArea() {
    java.awt.Rectangle visible = getVisibleRect();
    return visible.isEmpty() ? null : visible;
  }
  /** The icon at the size of the display's scale. */
  public javax.swing.Icon scaleIcon(javax.swing.ImageIcon icon) {
    if (icon == null || icon.getIconWidth() <= 0) {
      return icon;
    }
    int width = app.util.UiScale.getInstance().scale(icon.getIconWidth());
    int height = app.util.UiScale.getInstance().scale(icon.getIconHeight());
    if (width == icon.getIconWidth() && height == icon.getIconHeight()) {
      return icon;
    }
    return new javax.swing.ImageIcon(icon.getImage().getScaledInstance(width, height, java.awt.Image.SCALE_SMOOTH));
  }
}
