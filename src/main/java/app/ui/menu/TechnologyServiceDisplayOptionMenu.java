/*
 * Context menu for TechnologyServiceFigure elements that adds the service show-option submenu
 * through its adapter.
 */
package app.ui.menu;

import javax.swing.JMenu;

public class TechnologyServiceDisplayOptionMenu extends AbstractDisplayMenu {
    public TechnologyServiceDisplayOptionMenu(ApplicationContext context) throws Exception {
        super(context);
    }

    @Override
    protected boolean fillMenu(JMenu parentMenu, String contextMenuId) {
        // The option submenu goes into parentMenu before the base fillMenu runs.
        new DisplayOptionMenuBuilder().addOptionMenu(new TechnologyServiceDisplayOptionAdapter(this), parentMenu, contextMenuId);
        super.fillMenu(parentMenu, contextMenuId);
        return true;
    }
}
