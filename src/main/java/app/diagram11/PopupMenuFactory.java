package app.diagram11;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandMenuButton;
import org.pushingpixels.flamingo.api.common.JCommandToggleMenuButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;

import app.ribbon.menu.AbstractPopupContent;
import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.RibbonMenuBuilder;
import app.pluginconfig.Node2;
import app.menuconfig.PopupMenuConfig;
import app.menuconfig.PopupMenuItem;
import app.actions.ActionRouter;

/**
 * Utility for building popup menus for a menu or menu item.
 */
class PopupMenuFactory extends AbstractPopupContent {
  /**
   * The key to the popup menu.
   */
  private final String commandKey;

  /**
   * Create a new popup menu factory for a button.
   *
   * @param y   The owner of the popup menu
   * @param key The key to the popup menu.
   */
  public PopupMenuFactory(PopupCommandButton y, String key) {
    super(y);
    this.commandKey = key;
  }

  /**
   * Build a popup panel for the given popup content owner.
   *
   * @param owner The popup content owner.
   * @return The popup panel
   */
  public JPopupPanel getPopupPanel(JCommandButton owner) {
    // Looks the configuration up again on every popup open, so current settings are used; a
    // missing configuration fails with a null pointer exception.
    return buildPopup(((PopupMenuConfig) ActionRouter.getInstance().getConfig(commandKey)).items, owner, getItems(), getOwnerName());
  }

  /**
   * Build a popup panel for the popup content owner.  Add each button in the popup content
   * configuration.
   *
   * @param items     The popup content configuration.
   * @param owner     The popup content owner.
   * @param sources   The sources to the popup menu.
   * @param ownerName The owner name
   * @return The popup panel
   */
  static JPopupPanel buildPopup(PopupMenuItem[] items, JCommandButton owner,
      Node2[] sources, String ownerName) {
    // Builds one popup from configured items: a null item is a separator, subItems give a nested
    // popup, a non-null selected gives a toggle, and anything else creates its own button.
    final RibbonMenuBuilder menuBuilder = RibbonBuilder.createMenuBuilder(owner, ownerName);
    for (PopupMenuItem item : items) {
      if (item == null) {
        menuBuilder.addSeparator();
      } else if (item.subItems != null) {
        final JCommandMenuButton button = new JCommandMenuButton(item.getText(), null);
        menuBuilder.addButton(button);
        // The kind is set after the button is added to the builder.
        button.setCommandButtonKind(JCommandButton.CommandButtonKind.POPUP_ONLY);
        button.setPopupCallback(new MenuPopupCallback(item.subItems));
        button.setEnabled(item.isEnabled());
      } else if (item.selected != null) {
        // This is a toggle button!
        final JCommandToggleMenuButton button = new JCommandToggleMenuButton(item.getText(), null);
        menuBuilder.addToggleButton(button);
        button.addActionListener(item.listener);
        button.setEnabled(item.isEnabled());
        // Selection is set after the listener is attached, so this initial setting may fire the
        // listener.
        button.getActionModel().setSelected(item.selected);
      } else {
        menuBuilder.addButton(item.createButton());
      }
    }
    // Orientation is applied after all items are added so it reaches every entry.
    menuBuilder.applyOrientation(owner.getComponentOrientation());
    return menuBuilder.build(sources);
  }
}
