package app.ui.menu;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

import app.dependents.MenuKit;

/**
 * An element menu that PresentationOptions adds its option items to: it makes the option submenus
 * and radio items under their action ids, and finds the action of an item by its id.
 */
public interface MenuContributor {

    JMenu createMenu(String name, String command, String label);

    MenuKit findItem(String name);

    JRadioButtonMenuItem createRadioItem(String name, String command, String label);
}
