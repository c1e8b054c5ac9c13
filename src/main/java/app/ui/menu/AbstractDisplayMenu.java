package app.ui.menu;

import javax.swing.JMenu;

import app.diagram.Connector;
import app.i18n.LanguageManager;

/**
 * The popup menu of a shape whose presentation options hold a display option submenu of its own
 * kind. A subclass adds its options under whichever of the names below it overrides (fillMenu,
 * addMenuItems or addOptionItems); each hands on to the next, so the one overridden is used.
 */
public class AbstractDisplayMenu extends AbstractMenuBuilder {

    public AbstractDisplayMenu(ApplicationContext context) throws Exception {
        super(context);
    }

    /** The presentation options every element offers, then the kind's own display options. */
    @Override
    protected void buildMenu(JMenu menu, LanguageManager languageManager) {
        super.buildMenu(menu, languageManager);
        fillMenu(menu, menu.getName());
    }

    /** Adds the kind's options to menu; contextMenuId is the help key of its items. */
    protected boolean fillMenu(JMenu menu, String contextMenuId) {
        return addMenuItems(menu, contextMenuId);
    }

    protected boolean addMenuItems(JMenu menu, String contextMenuId) {
        return addOptionItems(menu, contextMenuId);
    }

    protected boolean addOptionItems(JMenu menu, String contextMenuId) {
        return false;
    }

    /** Lays a connector put back on an auto-layout diagram out again automatically. */
    public static void restoreLayout(Connector connector) {
        connector.setAutoLayout(true);
    }
}
