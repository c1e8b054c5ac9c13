/*
 * Fills the Analysis submenu of ViewContextMenu with two items, Analyse Reference and Analyse View
 * Parent Child, the first time it opens. Each item is created under the analysis parent key. Each
 * is then bound, through the owner's action controller under the same key, to an action that calls
 * back into ViewContextMenu.runAnalysis.
 */
package app.ui.menu;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import app.actions.ActionBase;
import app.i18n.LanguageManager;
import app.altalix.Icons;

class AnalysisMenuListener implements MenuListener {
  AnalysisMenuListener(ViewContextMenu owner) {
    this.owner = owner;
  }

  public void menuSelected(MenuEvent evt) {
    JMenu menu = (JMenu) evt.getSource();
    // Removing the listener before adding items keeps later openings from duplicating the two
    // entries.
    menu.removeMenuListener(this);
    addReferenceItem(menu);
    addParentChildItem(menu);
  }

  private void addReferenceItem(JMenu menu) {
    menu.add(createReferenceMenuItem());
    // The same key names the item in createReferenceMenuItem and the controller that receives its
    // action, which is how the two are paired.
    owner.getActionController("AnalyseReference").setAction(createReferenceAction());
  }

  private void addParentChildItem(JMenu menu) {
    menu.add(createParentChildMenuItem());
    owner.getActionController("AnalyseViewParentChild")
      .setAction(createParentChildAction());
  }

  private JMenuItem createReferenceMenuItem() {
    String text =
      LanguageManager.getInstance().translate("Analyse Reference");
    // The label is translated here before it is passed to createMenuItem.
    return owner.createMenuItem(
      "AnalyseReference",
      "analysis",
      text,
      Icons.MENU_ICON);
  }

  private JMenuItem createParentChildMenuItem() {
    String text =
      LanguageManager.getInstance()
                     .translate("Analyse View Parent Child");
    return owner.createMenuItem(
      "AnalyseViewParentChild",
      "analysis",
      text,
      Icons.MENU_ICON);
  }

  private ActionBase createReferenceAction() {
    return new AnalyseReferenceAction2(this);
  }

  private ActionBase createParentChildAction() {
    return new AnalyseParentChildAction(this);
  }

  public void menuDeselected(MenuEvent evt) {
  }

  public void menuCanceled(MenuEvent evt) {
  }

  final ViewContextMenu owner;
}
