package app.ui.menu;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.dependents.MenuKit;
import app.diagram.DiagramElement;
import app.i18n.LanguageManager;

/**
 * Stand-in: the base of the helpers that add to an element's menu the items of the animation
 * paths (Animacian) that pass the element, each item made and bound through the menu
 * (createMenuItem, getAction). The animation engine is not in this build: it records no paths, so
 * addItems adds none.
 */
abstract class MenuAdapterBase {

    protected abstract JMenuItem createMenuItem(String id, String label);

    protected abstract MenuKit getAction(String id);

    /** Adds the items of the animation paths through element to menu; none without the engine. */
    void addItems(DiagramElement element, JMenu menu, LanguageManager languageManager) {
    }
}
