/*
 * Builds an "Orientation" submenu of two radio items for a join node shape and marks the one that
 * matches the shape's current orientation. Both items share one OrientationAction2, which reads
 * the new value from the chosen item's action command.
 */
package app.ui.menu;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.shapes.JoinNodeShape;

public class OrientationMenu extends AbstractMenuBuilder {

    @Override
    protected JMenu buildMenu(final LanguageManager languageManager) {
        JMenu orientationMenu = createNamedMenu("Orientation", null, languageManager.translate("Orientation"));
        orientationMenu.setIcon(IconLoader.getIcon("icons/toolbar/empty.gif"));

        // The cast assumes that this menu is built only for JoinNodeShape shapes.
        int currentOrientation = ((JoinNodeShape) this.shape).getOrientation();
        OrientationAction2 action = new OrientationAction2(this);

        JRadioButtonMenuItem horizontalItem = createRadioButtonItem("Horizontal", "Orientation", languageManager.translate("Horizontal"));
        // OrientationAction2 parses this action command as the new orientation, so it must stay in
        // step with the value tested below.
        horizontalItem.setActionCommand(String.valueOf(1));
        // The handler is registered through the named action, not on the radio item directly.
        getAction("Horizontal").setHandler(action);

        JRadioButtonMenuItem verticalItem = createRadioButtonItem("Vertical", "Orientation", languageManager.translate("Vertical"));
        verticalItem.setActionCommand(String.valueOf(0));
        getAction("Vertical").setHandler(action);

        // An orientation other than 1 or 0 leaves both items unselected.
        if (currentOrientation == 1) {
            horizontalItem.setSelected(true);
        } else if (currentOrientation == 0) {
            verticalItem.setSelected(true);
        }

        orientationMenu.add(horizontalItem);
        orientationMenu.add(verticalItem);
        add(orientationMenu);

        // The base builder finishes the menu after the submenu has been added.
        return super.buildMenu(languageManager);
    }

    public OrientationMenu(ApplicationContext appContext) throws Exception {
        super(appContext);
    }
}
