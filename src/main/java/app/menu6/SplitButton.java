package app.menu6;

import com.jidesoft.swing.JideSplitButton;

import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import app.dropdown.OptionDialog;
import app.i18n.LanguageManager;
import app.menu7.MenuEntry;
import app.menu7.MenuItem;
import app.settings2.OptionsRegistry;
import app.util.Logger;
import app.altalix.IconLoader;
import ui.model.Callback;
import ui.model.Item;

/**
 * Split button bound to a menu item.
 */
public class SplitButton extends JideSplitButton implements Callback, ActionItem {

  /** the callback item. */
  private Item binding = null;

  /** The resource for the item (action command). */
  private MenuEntry item;

  /** The menu-key of the item. */
  private String label;

  /** The action-id key of the item. */
  private String key;

  /** Active menu. */
  private ActionMenuItem activeMenuItem = null;

  /** Listener for the menu item. */
  private ActionListener clickListener = new MenuItemActionListener(this);

  /**
   * Constructs a split button from a menu item.
   * 
   * @param item the menu item
   */
  public SplitButton(MenuEntry item, Item newBinding, String newLabel) {
    this.item = item;
    key = this.item.getTitle();
    // The binding must be set before init, whose invoke reads it for the enabled state and icon.
    setBinding(newBinding);
    label = newLabel;
    applyItem(item);
    init();
  }

  /**
   * Constructs a split button without menu item.
   * 
   * @param newLabel the menu-key
   * @param newKey the action-id key
   */
  public SplitButton(String newLabel, String newKey) {
    // No entry and no binding: fireAction does nothing and add must not be called, since it reads
    // item.
    label = newLabel;
    key = newKey;
    init();
  }

  /**
   * Initializes the button.
   */
  private void init() {
    setOpaque(true);
    setRequestFocusEnabled(false);
    setFocusable(false);
    addActionListener(new SplitButtonClickListener(this));
    invoke();
    // The default font is Dialog at 11 points, keeping only the style of the look-and-feel font.
    if (!OptionsRegistry.getInstance().getGeneralOptions().isCustomFontEnabled()) {
      Font defaultFont = getFont();
      setFont(new Font("Dialog", defaultFont.getStyle(), 11));
    } else {
      setFont(OptionsRegistry.getInstance().getGeneralOptions().getCustomFont());
    }
  }

  /**
   * Applies the specified menu item to the split button.
   * 
   * @param item the menu item
   */
  private void applyItem(MenuEntry item) {
    setToolTipText(LanguageManager.getInstance().translate(item.getTooltip()));
    setVerticalTextPosition(SwingConstants.BOTTOM);
    setHorizontalTextPosition(SwingConstants.CENTER);
    setText(LanguageManager.getInstance().translate(item.getTitle()));
    if (item.getDescription() != null) {
      ImageIcon icon = IconLoader.loadIcon(item.getDescription());
      if (icon != null) {
        setIcon(icon);
      } else {
        // An icon that fails to load is replaced by the error icon.
        setIcon(IconLoader.loadIcon("icons/toolbar/Error.png"));
      }
    } else if (item.getTooltip() != null) {
      // With no description the button keeps no icon of its own; this repeats the tooltip set
      // above.
      setToolTipText(LanguageManager.getInstance().translate(item.getTooltip()));
    } else {
      setIcon(IconLoader.loadIcon("icons/toolbar/Error.png"));
    }
    addMenuListener(new SplitButtonMenuListener(this));
  }

  /**
   * Call the binding if not null, else display an error.
   */
  private void fireAction() {
    // The active menu entry takes priority over the button's own binding.
    if (activeMenuItem != null) {
      activeMenuItem.performAction();
    } else if (binding != null) {
      binding.activate();
    } else if (binding == null && item != null && Logger.isDebugEnabled()) {
      OptionDialog.showMessageDialog(SwingUtilities.getRoot(this), "From Split Button Action \""
          + item.getShortcut() + "\" not yet implement");
    }
  }

  /**
   * Refresh the button.
   */
  public void invoke() {
    if (binding != null) {
      setEnabled(binding.isEnabled());
      // A null binding icon keeps the icon already shown.
      if (binding.getIcon() != null) {
        setIcon(binding.getIcon());
      }
    }
  }

  /**
   * Returns the menu item associated to this button.
   * 
   * @return the menu item
   */
  public MenuEntry getItem() {
    return item;
  }

  /**
   * Adds a menu as an action copy of a menu item and sets here his binding.
   * 
   * @see javax.swing.JMenu#add(javax.swing.JMenuItem)
   */
  @Override
  public JMenuItem add(JMenuItem menuItem) {
    if (menuItem instanceof ActionMenuItem) {
      // Reads item, so it fails for buttons built without an entry.
      MenuItem newItem = item.getParent();
      ActionMenuItem newMenuItem = (ActionMenuItem) menuItem;
      // Only the entry matching the parent of this button's entry becomes the main-click action.
      if (newMenuItem.isActionOf(newItem)) {
        setActiveMenuItem(newMenuItem);
      }
      newMenuItem.addActionListener(clickListener);
    }
    return super.add(menuItem);
  }

  /**
   * Sets the active menu item from the list of menu for this button.
   * 
   * @param newActiveMenu the new active menu
   */
  private void setActiveMenuItem(ActionMenuItem newActiveMenu) {
    // Recupere la derniere selection
    if (activeMenuItem != null && activeMenuItem.getBinding() != null) {
      activeMenuItem.getBinding().removeCallback(this);
    }

    // Active le nouveau bouton
    activeMenuItem = newActiveMenu;
    if (activeMenuItem.getIcon() != null) {
      setIcon(activeMenuItem.getIcon());
    }
    setToolTipText(LanguageManager.getInstance().translate(activeMenuItem.getText()));

    // Abonne sur le nouveau processor
    if (activeMenuItem.getBinding() != null) {
      // Listens to the new entry's binding so invoke runs when it changes.
      activeMenuItem.getBinding().addCallback(this);
    }
  }

  /**
   * Returns the menu-key associated with this item.
   * 
   * @return the menu-key
   */
  public String getMenuKey() {
    return label;
  }

  /**
   * Returns the action-id key associated with this item.
   * 
   * @return the action-id key
   */
  public String getActionId() {
    return key;
  }

  /**
   * Remplace le binding courant.
   */
  public void setBinding(Item newBinding) {
    // Unregisters from the old binding so it no longer calls back into this button.
    if (binding != null) {
      binding.removeCallback(this);
    }
    binding = newBinding;
    if (binding != null) {
      binding.addCallback(this);
    }
  }

  /**
   * Returns the binding.
   * 
   * @return the binding
   */
  public Item getBinding() {
    return binding;
  }

  /**
   * Rafraichit le binding associe avant d'afficher le menu.
   */
  public void executeModel() {
    if (binding != null) {
      binding.refresh();
    }
  }

  /**
   * Redirige les clics de la partie principale du bouton vers la fleche.
   */
  protected void processMouseEvent(MouseEvent e) {
    // Presses, releases and clicks on the main part are moved to the arrow area, so any click
    // opens the menu.
    int id = e.getID();
    int width = getWidth();

    // Si le event est dans la partie principale
    if ((id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_RELEASED || id == MouseEvent.MOUSE_CLICKED)
        && e.getX() <= width - 13) {
      // Deplace le event sur la fleche
      e = new MouseEvent(e.getComponent(), id, e.getWhen(), e.getModifiers(), width - 10, e.getY(),
          e.getClickCount(), e.isPopupTrigger());
    }

    // Envoie le event
    super.processMouseEvent(e);
  }

}
