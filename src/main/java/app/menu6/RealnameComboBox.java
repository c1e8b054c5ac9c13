package app.menu6;

import com.jidesoft.action.CommandBar;

import java.awt.Font;
import java.awt.FontMetrics;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu7.MenuItem;
import app.menu7.MenuToggle;
import ui.model.Item;
import ui.model.MultiValuePreference;

/**
 * Combo-box de choix du realname.
 * 
 */
public class RealnameComboBox extends ActionComboBox {
  /** The display value that sizes the box while it holds no longer name. */
  private static final String PROTOTYPE = "XXXXXXXXXXXX";

  /**
   * Display text shown in place of the "Realname" value; translated once when the class loads.
   */
  static final String ORIGINAL_LABEL = LanguageManager.getInstance().translate("Original");

  /**
   * Minimum popup width in pixels, set by updateWidth and read by PopupWidthAdjuster.
   */
  int popupWidth = 100;

  /**
   * Tooltip of the choice whose help id is "b27"; selecting it runs extraBinding instead of
   * setting a value.
   */
  private String pendingValue = null;

  Item extraBinding = null;

  public RealnameComboBox(MenuToggle item, MultiValuePreference binding, String newLabel,
      Item extraBinding) {
    super(item, binding, newLabel);
    this.extraBinding = extraBinding;
    addPopupMenuListener(new PopupWidthAdjuster(this));
    // Deferred so the items are built after construction, once the combo has a parent.
    SwingUtilities.invokeLater(new RefreshTask(this));
  }

  /**
   * Initialise la liste des items.
   * 
   * @see app.menu6.ActionComboBox#rebuildItems()
   */
  @Override
  protected void rebuildItems() {
    // Enleve la dimension preferee
    setPreferredSize(null);

    // Recupere les items disponibles
    Object[] values = binding.getChoices();

    // Construit les items du combo box
    if (values != null) {
      ArrayList<String> labels = new ArrayList<String>();
      for (int i = 0; i < values.length; i++) {

        // Le menu a un identifiant d'aide et une partie de la valeur de la
        // liste des choix
        if (values[i] instanceof MenuItem) {
          MenuItem choix = (MenuItem) values[i];
          // Choices without a help id are never listed.
          if (choix.getHelpId() != null) {
            String url = choix.getUrl();

            // On va utiliser ce menu
            if ("Realname".equals(url)) {
              labels.add(ORIGINAL_LABEL);
            } else if (url != null) {
              labels.add(url);
            }
            // Seulement disponibles avec EL
            else if (choix.getHelpId() == "b27" && PlatformFlags.enabledEL2) {
              pendingValue = choix.getTooltip();
              labels.add(choix.getTooltip());
            }
          }
        }
      }

      // Controle si l'on doit reconstruire la liste
      Object[] array = labels.toArray();
      // The model is replaced only when the labels differ, so an unchanged list keeps its current
      // selection state.
      boolean change = true;
      if (getModel() instanceof DefaultComboBoxModel) {
        DefaultComboBoxModel model = (DefaultComboBoxModel) getModel();
        if (model.getSize() == array.length) {
          change = false;
          for (int i = 0; i < array.length; i++) {
            if (!array[i].equals(model.getElementAt(i))) {
              change = true;
              break;
            }
          }
        }
      }

      // Modifie le modele
      if (change) {
        setModel(new DefaultComboBoxModel(array));
      }

      // Calcule la largeur maximale
      String maxValue = PROTOTYPE;
      for (int i = 0; i < array.length; i++) {
        if (maxValue.length() < array[i].toString().length()) {
          maxValue = array[i].toString();
        }
      }
      updateWidth(maxValue);
    } else {
      setPrototypeDisplayValue(PROTOTYPE);

      // Relance la mise en page du parent
      if (getParent() != null) {
        getParent().doLayout();
      }
    }

    // Selectionne l'item courant
    if ("Realname".equals((String) binding.getValue())) {
      setSelectedItem(ORIGINAL_LABEL);
    } else {
      setSelectedItem(binding.getValue());
    }

    // Si l'on a change la largeur
    if (getPrototypeDisplayValue() != getSelectedItem()) {
      setPrototypeDisplayValue(getSelectedItem());

      // Rafraichit la barre de commandes parente
      if (getParent() instanceof CommandBar) {
        ((CommandBar) getParent()).updateUI();
      }
    }

  }

  /**
   * Validates the newly selected realname configuration item.
   */
  @Override
  protected void commitSelection() {
    // Skips commits while updating is set, so programmatic selection changes are not written back.
    if (!updating && binding != null) {
      Object selection = getSelectedItem();

      // Recupere les elements
      Object[] elements = binding.getChoices();

      // Controle la validite du choix avec les menus
      if (elements != null) {

        // Recherche le menu correspondant
        String url = (String) selection;
        if (ORIGINAL_LABEL.equals(url)) {
          // Maps the display label back to the stored value before comparing.
          url = "Realname";
        }

        // Si le choix a change
        if (!url.equals(binding.getValue())) {
          // Seulement disponibles avec EL
          if (url.equals(pendingValue)) {
            // Deferred so the selection event finishes before extraBinding is activated.
            SwingUtilities.invokeLater(new ApplySelectionTask(this));
          } else {
            for (int i = 0; i < elements.length; i++) {
              if (elements[i] instanceof MenuItem) {
                MenuItem choix = (MenuItem) elements[i];
                // Only "b28" choices whose url matches are applied; the help id is compared by
                // reference.
                if (choix.getHelpId() == "b28" && url.equals(choix.getUrl())) {
                  binding.setValue(choix);
                  return;
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Mesure la largeur du texte et fixe la taille minimum du popup.
   * 
   * @param text the text to measure
   */
  private void updateWidth(String text) {
    if (text != null) {
      // Recupere la fonte
      Font font = UIManager.getFont("ComboBox.font");
      FontMetrics metrics = getFontMetrics(font);

      // Mesure la largeur du texte
      int width = metrics.charsWidth(text.toCharArray(), 0, text.length());

      // Adds 20 pixels of margin to the measured text width.
      popupWidth = width + 20;
    }
  }

}
