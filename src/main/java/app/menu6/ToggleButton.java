package app.menu6;

import com.jidesoft.swing.JideToggleButton;

import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import app.dropdown.OptionDialog;
import app.i18n.LanguageManager;
import app.menu7.MenuEntry;
import app.settings2.OptionsRegistry;
import app.util.Logger;
import app.altalix.IconLoader;
import ui.model.Callback;
import ui.model.Item;
import ui.model.PreferenceItem;

/**
 * Toggle button bound to a menu item.
 */
public class ToggleButton extends JideToggleButton implements Callback, ActionItem {

  /** the callback item. */
  private Item binding = null;

  /** The resource for the item (action command). */
  private MenuEntry item;

  /** The menu-key of the item. */
  private String label;

  /** The action-id key of the item. */
  private String key;

  /**
   * Constructs a toggle button from a menu item.
   * 
   * @param item the menu item
   */
  public ToggleButton(MenuEntry item, Item newBinding, String newLabel) {
    // The action id comes from the entry title, so item must not be null.
    this.item = item;
    key = this.item.getTitle();
    // The binding must be set before init, whose invoke reads it for state.
    setItemModel(newBinding);
    label = newLabel;
    applyItem(item);
    init();
  }

  /**
   * Constructs a toggle button without menu item.
   * 
   * @param newLabel the menu-key
   * @param newKey the action-id key
   */
  public ToggleButton(String newLabel, String newKey) {
    label = newLabel;
    key = newKey;
    init();
  }

  /**
   * Initializes the button.
   */
  private void init() {
    // Not opaque, unlike SplitButton.
    setOpaque(false);
    setRequestFocusEnabled(false);
    setFocusable(false);
    addActionListener(new ToggleActionListener(this));
    addMouseListener(new ToggleDoubleClickListener(this));
    invoke();
    if (!OptionsRegistry.getInstance().getGeneralOptions().isCustomFontEnabled()) {
      Font defaultFont = getFont();
      setFont(new Font("Dialog", defaultFont.getStyle(), 11));
    } else {
      setFont(OptionsRegistry.getInstance().getGeneralOptions().getCustomFont());
    }
  }

  /**
   * Applies the specified menu item to the toggle button.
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
        setIcon(IconLoader.loadIcon("icons/toolbar/Error.png"));
      }
    } else if (item.getIcon() != null) {
      setIcon(item.getIcon());
    } else if (item.getTooltip() != null) {
      setText(LanguageManager.getInstance().translate(item.getTooltip()));
    } else {
      setIcon(IconLoader.loadIcon("icons/toolbar/Error.png"));
    }
  }

  /**
   * Call the binding if not null, else display an error.
   */
  public void fireAction() {
    // Preference bindings store the toggle state instead of being activated.
    if (binding instanceof PreferenceItem) {
      ((PreferenceItem) binding).setValue(new Boolean(isSelected()));
    } else if (binding != null) {
      binding.activate();
    } else if (item != null) {
      OptionDialog.showMessageDialog(SwingUtilities.getRoot(this), "Action \"" + item.getShortcut()
          + "\" not yet implement");
    }
  }

  /**
   * Performs an action on the item. This operation is called when the
   * button is double-clicked.
   */
  final void performAction() {
    // A double click calls onSelected rather than activate.
    if (binding != null) {
      binding.onSelected();
    } else if (item != null && Logger.isDebugEnabled()) {
      OptionDialog.showMessageDialog(SwingUtilities.getRoot(this), "From button Action \""
          + item.getShortcut() + "\" not yet implement");
    }
  }

  /**
   * Refresh the button.
   */
  public void invoke() {
    if (binding != null) {
      setEnabled(binding.isEnabled());
      if (binding.getIcon() != null) {
        setIcon(binding.getIcon());
      }
      if (binding.getDescription() != null) {
        setToolTipText(LanguageManager.getInstance().translate(binding.getDescription()));
      }
    }
    // Syncs the pressed state with a Boolean preference value; other value types are ignored.
    if (binding instanceof PreferenceItem) {
      Object value = ((PreferenceItem) binding).getValue();
      if (value instanceof Boolean) {
        setSelected(((Boolean) value).booleanValue());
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
  public void setItemModel(Item newBinding) {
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
  public Item getItemModel() {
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

}
