/*
 * Context menu for TechnologyInteractionFigure elements that adds the interaction show-option
 * submenu through its adapter.
 */
package app.ui.menu;

import javax.swing.JMenu;

public class TechnologyInteractionDisplayOptionMenu extends AbstractDisplayMenu {
    public TechnologyInteractionDisplayOptionMenu(ApplicationContext context) throws Exception {
        super(context);
    }

    @Override
    protected boolean fillMenu(JMenu parentMenu, String contextMenuId) {
        // The option submenu is added to parentMenu before the base fillMenu runs.
        new DisplayOptionMenuBuilder().addOptionMenu(new TechnologyInteractionDisplayOptionAdapter(this), parentMenu, contextMenuId);
        super.fillMenu(parentMenu, contextMenuId);
        return true;
    }
}
