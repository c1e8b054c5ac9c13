package app.diagram11;

import java.util.ArrayList;
import java.util.Collection;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;

import app.ribbon.menu.PopupCommandButton;
import app.ribbon.menu.PopupContent;
import app.ribbon.menu.RibbonMenuBuilder;
import app.pluginconfig.Node2;
import app.action.MenuEntry;
import app.action.MenuSeparator;

/**
 * Provides the source items to a popup menu.
 */
class SourcePopupBuilder implements PopupContent {
  /**
   * The commands.
   */
  private final MenuEntry[] sources;

  /**
   * The popup owner.
   */
  private PopupCommandButton owner;

  /**
   * Create a new source popup builder for the given commands
   *
   * @param sources The source commands
   */
  public SourcePopupBuilder(MenuEntry... sources) {
    // Varargs: with no arguments the popup gets no command entries, only the added source items.
    this.sources = sources;
  }

  /**
   * Track this popup button
   *
   * @param button The popup button.
   */
  public void setOwner(PopupCommandButton button) {
    this.owner = button;
  }

  /**
   * The source items for this menu.
   */
  private Collection<Node2> items = new ArrayList<Node2>();

  /**
   * Add a source item for this popup menu
   *
   * @param item The source item
   */
  public void addItem(Node2 item) {
    items.add(item);
  }

  /**
   * Return the source items for this popup menu
   *
   * @return the source items
   */
  public Node2[] getItems() {
    // Returns a fresh array each call; an empty collection gives an empty array.
    return items.toArray(new Node2[items.size()]);
  }

  /**
   * Return the owner name of this popup panel.
   *
   * @return the owner name.
   */
  public String getOwnerName() {
    // Needs setOwner to have run first; a null owner throws here and in getPopupPanel.
    return owner.getKey();
  }

  /**
   * Build a popup panel listing the source commands that are not hidden.
   *
   * @param button The command button.
   * @return The popup panel
   */
  public final JPopupPanel getPopupPanel(JCommandButton button) {
    // Hidden entries are skipped; separators keep their label, and other entries become buttons
    // for their command.
    final RibbonMenuBuilder menuBuilder = RibbonBuilder.createMenuBuilder(button, getOwnerName());
    for (MenuEntry item : sources) {
      if (!isHidden(item)) {
        if (item instanceof MenuSeparator) {
          menuBuilder.addSeparator(item.getLabel());
        } else {
          menuBuilder.addButton(item.getCommand(), item.getLabel());
        }
      }
    }
    menuBuilder.applyOrientation(button.getComponentOrientation());
    return menuBuilder.build(getItems());
  }

  /**
   * Determine if this item is hidden or not.  Subclasses can override this as needed.
   *
   * @param item The item to check.
   * @return true if the item is hidden, false otherwise.
   */
  protected boolean isHidden(MenuEntry item) {
    // Default shows every entry.
    return false;
  }
}
