package app.menu6;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.config2.ProductEnvironment;
import app.i18n.LanguageManager;
import app.menu7.MenuToggle;
import app.dialog.Dialogs;
import app.util.Logger;
import ui.model.MultiValuePreference;

/**
 * Editing combo-box for a percentage value.
 */
public class PercentComboBox extends ActionComboBox {

  private String tooltip;

  /**
   * -1 until the constructor sets the 2 to 800 range.
   */
  private int minValue = -1;

  private int maxValue = -1;

  /**
   * Constructs a percentage combo-box from a menu item.
   * 
   * @param item the menu item
   */
  public PercentComboBox(MenuToggle item, MultiValuePreference binding, String newLabel) {
    super(item, binding, newLabel);
    tooltip = LanguageManager.getInstance().translate(item.getTooltip());
    // The limits are set after super returns, so a parse during super's construction sees the -1
    // values.
    minValue = 2;
    maxValue = 800;
  }

  /**
   * Commits any newly edited value and updates the associated binding. Opens
   * a message dialog box if the commited value is not a valid percentage.
   */
  protected void commitSelection() {
    // Recupere l'ancienne valeur
    if (!updating) {
      // Read before the null check below, so a null binding fails here.
      Object oldSelection = binding.getValue();
      Object selection = getSelectedItem();

      if (binding != null) {
        // Recupere la valeur du combo-box
        if (isOption(selection)) {
          binding.setValue(selection);
        }

        // La valeur n'est pas une option valide, tente de modifier
        else {
          int percent = parsePercent(selection);
          if (percent != -1) {
            String percentString = selection.toString();
            if (!percentString.endsWith("%")) {
              // Typed input is stored with a percent sign, so "150" becomes "150%".
              percentString = percentString + "%";
            }
            binding.setValue(percentString);
          } else {
            // Invalid input puts the combo back to the previous value.
            setSelectedItem(oldSelection);
          }
        }
      }
    }
  }

  /**
   * Refresh the button.
   */
  public void invoke() {
    super.invoke();
  }

  /**
   * Return <code>true</code> if the specified value is one of the combo-box items.
   */
  private boolean isOption(Object value) {
    boolean result = false;
    if (value != null) {
      for (int i = 0; i < getItemCount(); i++) {
        Object option = getItemAt(i);
        if (option != null && option.equals(value)) {
          return true;
        }
      }
    }
    return result;
  }

  /**
   * Parse an integer representing a percentage.
   * 
   * @param value the user entered value
   * @return the value as a percent number or -1 if the value is a wrong input
   */
  private int parsePercent(Object value) {
    int result = -1;
    // Values that are not Strings give -1 with no message.
    if (value instanceof String) {
      String percentString = (String) value;
      if (percentString.endsWith("%")) {
        // Only one trailing percent sign is removed before parsing.
        percentString = percentString.substring(0, percentString.length() - 1);
      }
      try {
        result = Integer.parseInt(percentString);

        // Controle si la valeur est dans les limites
        if (minValue > result || result > maxValue) {
          result = -1;

          // Afficher un message d'erreur
          String text = LanguageManager.getInstance().translate("The number must be between ");
          text = text + String.valueOf(minValue);
          text = text + LanguageManager.getInstance().translate(" and ");
          text = text + String.valueOf(maxValue);
          text = text + ".";
          Dialogs.showErrorMessage(SwingUtilities.getRoot(this), text, ProductEnvironment
              .getProductDisplayName(), JOptionPane.WARNING_MESSAGE);
        }

      } catch (Exception e) {
        // Logs exception
        Logger.logError(e);

        // Afficher un message d'erreur
        String text = LanguageManager.getInstance().translate("This is not a valid measurement.");
        Dialogs.showErrorMessage(SwingUtilities.getRoot(this), text, ProductEnvironment
            .getProductDisplayName(), JOptionPane.WARNING_MESSAGE);
      }
    }
    return result;
  }

}
