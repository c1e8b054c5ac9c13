package app.menu6;

import com.jidesoft.action.CommandBarSeparator;

import app.menu7.TitledEntry;
import ui.model.Item;

/**
 * Separateur de barre de commandes.
 */
public class SeparatorItem extends CommandBarSeparator implements ActionItem {

  /** The resource for the item (action command). */
  private TitledEntry item;

  /** The menu-key of the item. */
  private String label;

  /** The action-id key of the item. */
  private String key;

  /**
   * Contruit l'item du menu a partir des informations d'un item.
   * 
   * @param item le menu.
   */
  public SeparatorItem(TitledEntry item, String newLabel) {
    // Always vertical, for use in a horizontal command bar.
    super(CommandBarSeparator.VERTICAL);
    this.item = item;
    // The action id comes from the entry title, so item must not be null.
    key = this.item.getTitle();
    label = newLabel;
  }

  /**
   * Contruit l'item du menu.
   * 
   * @param newLabel the menu-key
   * @param newKey the action-id key
   */
  public SeparatorItem(String newLabel, String newKey) {
    // Builds a separator with explicit keys and no entry; item stays null.
    super(CommandBarSeparator.VERTICAL);
    label = newLabel;
    key = newKey;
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
   * Ne fait rien.
   */
  public void setItemModel(Item newBinding) {
  }

  /**
   * Returns a null binding.
   * 
   * @return a null binding
   */
  public Item getItemModel() {
    // Always null, as the separator never keeps a binding.
    return null;
  }

  /**
   * Ne fait rien.
   */
  public void executeModel() {
  }

}
