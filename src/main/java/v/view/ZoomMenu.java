/*
 * The "Zoom" submenu, built once from configuration. The constructor adds one item per configured
 * entry, each wrapping a new action, in the order zoom in, zoom out, zoom 100% and zoom to region,
 * and caches the items. isEnabled copies each cached action's enabled state onto its item every
 * time it is called. ViewMenuInstaller only queues this menu when at least one of the four entries
 * exists, so it then has one to four items.
 */
package v.view;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.config.ConfigManager;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;

public class ZoomMenu extends JMenu
{
    /**
     * Null only until the constructor has filled it. It holds just the items, never separators.
     */
    private JMenuItem[] menuItems = null;

//-----------------------------------------------------------------------------
    public ZoomMenu()
    {
        super(LanguageManager.getInstance().translate("Zoom"));
        setIcon(IconLoader.loadIcon("icons/toolbar/empty.gif"));

        ConfigManager configManager = ConfigManager.getInstance(true);

        // get items to add to the menu
        ArrayList<JMenuItem> menu = new ArrayList<JMenuItem>();

        if (configManager.hasEntry("Menu/View/Zoom In"))
        {
            menu.add(new JMenuItem(new ZoomInAction2()));
        }

        if (configManager.hasEntry("Menu/View/Zoom Out"))
        {
            menu.add(new JMenuItem(new ZoomOutAction2()));
        }

        if (configManager.hasEntry("Menu/View/Zoom 100% (Actual Size)"))
        {
            menu.add(new JMenuItem(new Zoom100Action2()));
        }

        if (configManager.hasEntry("Menu/View/Zoom to Region"))
        {
            menu.add(new JMenuItem(new ZoomToRegionAction()));
        }

        // create a list of items currently in menu
        Collection<JMenuItem> itemCollector = new ArrayList<JMenuItem>();

        // collect menu items
        int count = menu.size();
        JMenuItem[] items = new JMenuItem[count];
        menu.toArray(items);

        // insert items to the menu
        for (int index = 0; index < count; ++index)
        {
            JMenuItem mi = items[index];
            if (mi != null)
            {
                itemCollector.add(mi);
                add(mi);
            }
            else
            {
                // Null entries become separators and stay out of the cache, so every cached item
                // has an action to read.
                addSeparator();
            }
        }

        // prepare cache menu items
        menuItems = new JMenuItem[itemCollector.size()];
        itemCollector.toArray(menuItems);
    }

//-----------------------------------------------------------------------------
    @Override
    public boolean isEnabled()
    {
        int count = (menuItems == null) ? 0 : menuItems.length;
        for (int index = 0; index < count; ++index)
        {
            // Example: if only Zoom In and Zoom 100% are configured, count is 2 and the items
            // mirror ZoomInAction2 and Zoom100Action2.
            menuItems[index].setEnabled(menuItems[index].getAction().isEnabled());
        }

        return super.isEnabled();
    }
}
