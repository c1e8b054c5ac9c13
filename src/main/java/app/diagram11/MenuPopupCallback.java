package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;

import app.menuconfig.PopupMenuItem;

/**
 * This class is used for core menu popup items that contain other sub menus.
 */
class MenuPopupCallback implements PopupPanelCallback {
  /**
   * The populated sub menu items.
   */
  private final PopupMenuItem[] menuItems;

  /**
   * Create a new menu for popup menus for sub menus.
   *
   * @param items The sub menu to populate.
   */
  public MenuPopupCallback(PopupMenuItem[] items) {
    // The array is kept, not copied, so later changes to it show in the next popup.
    this.menuItems = items;
  }

  /**
   * Create the popup panel for the command button.
   *
   * @param button The command button that a popup panel needs to be created for.
   * @return the popup panel.
   */
  public JPopupPanel getPopupPanel(JCommandButton button) {
    // Submenus pass no sources and no owner name, unlike the top-level popup.
    return PopupMenuFactory.buildPopup(menuItems, button, null, null);
  }
}
