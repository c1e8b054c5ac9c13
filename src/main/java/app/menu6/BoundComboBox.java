package app.menu6;

import com.jidesoft.combobox.ListComboBox;

import app.menu7.MenuToggle;
import ui.model.Callback;
import ui.model.Item;
import ui.model.MultiValuePreference;

import javax.swing.DefaultComboBoxModel;

import app.i18n.LanguageManager;

/**
 * Classe de base pour gerer le bindings avec une combo-box.
 */
public class BoundComboBox extends ListComboBox implements Callback, ActionItem {

  /** the callback item. */
  protected MultiValuePreference binding;

  /** The resource for the item (action command). */
  private MenuToggle item;

  /** The menu-key of the item. */
  private String label;

  /** The action-id key of the item. */
  private String key;

  /**
   * Construit un combo box a partir d'une de description d'items.
   * 
   * @param item the resource
   */
  public BoundComboBox(MenuToggle item, MultiValuePreference newBinding, String newLabel) {
    // Starts with an empty item array; the real options come from the binding in populateOptions.
    super(new Object[] {});
    this.item = item;
    key = this.item.getTitle();
    // The binding must be set before applyItem, which picks the listener by whether binding is
    // null.
    setBinding(newBinding);
    label = newLabel;
    applyItem(item);
  }

  /**
   * Affecte un menu a la combo.
   * 
   * @param item le menu
   */
  protected void applyItem(MenuToggle item) {
    // Liaison avec le menu
    setToolTipText(LanguageManager.getInstance().translate(item.getTooltip()));
    // Without a MultiValuePreference binding, any selection only shows a not-implemented message.
    if (binding != null) {
      populateOptions();
      addActionListener(new ComboSelectionListener(this));
    } else {
      addActionListener(new NotImplementedListener(this, item));
    }
    // Syncs enabled state and selection with the binding once construction is done.
    invoke();
  }

  /**
   * Commit the selection to the binding in order to make the change effective.
   */
  protected void commitSelection() {
    // Only a MultiValuePreference binding receives the value; with none the selection stays local
    // to the combo.
    Object selection = getSelectedItem();
    if (binding != null) {
      binding.setValue(selection);
    }
  }

  /** Prototype display value, also the longest value used for the width. */
  protected final static String PROTOTYPE = "_______";

  /**
   * Gets the choice list from the binding to populate the combo box.
   */
  protected void populateOptions() {
    // A null choice list leaves the model untouched and falls back to the prototype width.
    Object[] values = binding.getChoices();
    if (values != null) {
      setModel(new DefaultComboBoxModel(values));
      String maxValue = " ";
      for (int i = 0; i < values.length; i++) {
        // Values of seven characters or more cap the width at PROTOTYPE, e.g. a ten-character
        // value still sizes to seven underscores.
        if (values[i].toString().length() < PROTOTYPE.length()) {
          if (maxValue.length() < values[i].toString().length()) {
            maxValue = values[i].toString();
          }
        } else {
          maxValue = PROTOTYPE;
        }
      }
      // The trailing space pads the widest value, so "50%" sizes as "50% ".
      setPrototypeDisplayValue(maxValue + " ");
    } else {
      setPrototypeDisplayValue(PROTOTYPE);
    }
    // Runs after setModel so the binding's value is selected in the new model.
    setSelectedItem(binding.getValue());
  }

  /**
   * Modifie l'etat en fonction de l'item.
   */
  public void invoke() {
    if (binding != null) {
      setEnabled(binding.isEnabled());
      setSelectedItem(binding.getValue());
      // Multi-valued bindings may change their choices, so the option list is rebuilt on every
      // refresh.
      if (binding.isMultiple()) {
        populateOptions();
      }
    }
  }

  /**
   * Retourne le resource associe a l'item.
   * 
   * @return la resource
   */
  public MenuToggle getItem() {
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
   * Affecte le binding.
   */
  public void setBinding(Item newBinding) {
    // A binding that is not a MultiValuePreference is ignored and the current one is kept.
    if (newBinding instanceof MultiValuePreference) {
      if (binding != null) {
        // Unregisters from the old binding so it stops calling back into this combo.
        binding.removeCallback(this);
      }
      binding = (MultiValuePreference) newBinding;
      if (binding != null) {
        binding.addCallback(this);
      }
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

}
