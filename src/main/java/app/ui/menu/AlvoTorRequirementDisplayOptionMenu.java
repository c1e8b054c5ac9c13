/*
 * Context menu for AlvoTorRequirementFigure elements that adds a show-option submenu built from
 * its own adapter.
 */
package app.ui.menu;

import javax.swing.JMenu;

public class AlvoTorRequirementDisplayOptionMenu extends AbstractDisplayMenu {
    public AlvoTorRequirementDisplayOptionMenu(ApplicationContext context) throws Exception {
        super(context);
    }

    @Override
    protected boolean fillMenu(JMenu parentMenu, String contextMenuId) {
        // The option submenu goes into parentMenu before the base fillMenu runs.
        new DisplayOptionMenuBuilder().addOptionMenu(new AlvoTorRequirementDisplayOptionAdapter(this), parentMenu, contextMenuId);
        super.fillMenu(parentMenu, contextMenuId);
        return true;
    }
}
