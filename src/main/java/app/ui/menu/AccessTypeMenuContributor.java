/*
 * Extends the model popup menu that MenuBase builds with an Access Type submenu. The submenu
 * starts empty, and an AccessTypeMenuListener fills it with radio items the first time it is
 * opened.
 */
package app.ui.menu;

import javax.swing.JMenu;

import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.popup.ModelPopupMenuProcessor;
import app.altalix.Icons;

public class AccessTypeMenuContributor extends MenuBase {
  public AccessTypeMenuContributor(ApplicationContext context) {
    super(context);
  }

  @Override
  protected boolean addModelMenuItems(
    ModelPopupMenuProcessor popupMenuProcessor,
    ModelElement3 modelElement,
    DiagramElement de,
    LanguageManager languageManager) {
    boolean result =
      super.addModelMenuItems(
        popupMenuProcessor,
        modelElement,
        de,
        languageManager);
    // The submenu is added after the base items, and its entries are created later by the listener
    // attached below.
    JMenu accessTypeMenu = createSubMenu(
      "accessType",
      null,
      languageManager.translate("Access Type"));
    accessTypeMenu.setIcon(Icons.MENU_ICON);
    this.add(accessTypeMenu);
    accessTypeMenu.addMenuListener(new AccessTypeMenuListener(this));

    // The base result is returned unchanged, so adding the submenu has no effect on it.
    return result;
  }
}
