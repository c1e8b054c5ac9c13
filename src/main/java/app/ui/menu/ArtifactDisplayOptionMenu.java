/*
 * Adds a translated Show Artifact Option submenu with the default icon to the parent menu and
 * leaves its contents to an ArtifactMenuListener.
 */
package app.ui.menu;

import app.i18n.LanguageManager;
import app.altalix.Icons;

import javax.swing.JMenu;

public class ArtifactDisplayOptionMenu extends AbstractMenuBuilder {
    public ArtifactDisplayOptionMenu(ApplicationContext context) throws Exception {
        super(context);
    }

    @Override
    protected boolean fillMenu(JMenu parentMenu, String contextMenuId) {
        JMenu displayOptionMenu = createSubMenu("showArtifactOption", contextMenuId, LanguageManager.getInstance().translate("Show Artifact Option"));
        displayOptionMenu.setIcon(Icons.DEFAULT);
        parentMenu.add(displayOptionMenu);
        // The submenu is added empty; the listener gets this builder and the context id, and Swing
        // sends it the submenu's select, deselect and cancel events.
        displayOptionMenu.addMenuListener(new ArtifactMenuListener(this, contextMenuId));
        super.fillMenu(parentMenu, contextMenuId);
        return true;
    }
}
