/*
 * Element popup menu that puts an "Open Diagram" item, with its separator, ahead of the inherited
 * special items. An OpenDiagramItemAction opens the element's diagram when it is clicked.
 */
package app.menu5;

import javax.swing.JMenuItem;

import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.ui.menu2.ElementPopupMenu;
import app.model.ActivityElement;

public class OpenDiagramMenu extends ElementPopupMenu
{
    @Override
    protected void addSpecialItems()
    {
        // Example: an activity element with no owned diagram gets the item only when both platform
        // flags are true; an element of any other type never gets it.
        if (element instanceof ActivityElement && (((ActivityElement) element).getOwnedDiagram() != null
                || (PlatformFlags.modelingEnabled && PlatformFlags.decisionTableEnabled)))
        {
            JMenuItem jmi = new JMenuItem(LanguageManager.getInstance().translate("Open Diagram"),
                    IconLoader.load("icons/JALTATOR/diagram/decisiontablediagram/DecisionTableDiagram.png"));
            add(jmi);
            jmi.addActionListener(new OpenDiagramItemAction(this));
            addSeparator();
        }
        super.addSpecialItems();
    }
}
