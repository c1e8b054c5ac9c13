/*
 * A submenu titled with the product name that lists one item per pane action enabled in the
 * configuration. The constructor checks a fixed sequence of "Menu/View/Panes/..." entries and
 * wraps a new action in a JMenuItem for each entry present. It adds the items in that order and
 * caches them in menuItems. On every call, isEnabled copies each cached action's enabled state
 * onto its item before returning the menu's own state.
 */
package v.view;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.config.ConfigManager;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.config2.ProductEnvironment;

public class PanesMenu extends JMenu
{
    /**
     * Stays null only until the constructor finishes. Afterwards it has one slot per real item and
     * never includes separators.
     */
    private JMenuItem[] menuItems = null;

//-----------------------------------------------------------------------------
    public PanesMenu()
    {
        super(LanguageManager.getInstance().format("{0} View", new String[]{ProductEnvironment.getProductDisplayName()}));
        setIcon(IconLoader.loadIcon("icons/toolbar/empty.gif"));

        ConfigManager configManager = ConfigManager.getInstance(true);

        // get items to add to the menu
        ArrayList<JMenuItem> menu = new ArrayList<JMenuItem>();

        // The configuration keys name menu entries, not panes. For example, "Description" yields
        // DocumentationAction, and "Model Explorer" yields ModelExplorerAction, whose pane is
        // named "Model".
        if (configManager.hasEntry("Menu/View/Panes/Diagram Navigator"))
        {
            menu.add(new JMenuItem(new DiagramNavigatorAction()));
        }

        if (configManager.hasEntry("Menu/View/Panes/Class Repository"))
        {
            menu.add(new JMenuItem(new ClassRepositoryAction()));
        }

        if (configManager.hasEntry("Menu/View/Panes/Model Explorer"))
        {
            menu.add(new JMenuItem(new ModelExplorerAction()));
        }

        if (configManager.hasEntry("Menu/View/Panes/Property"))
        {
            menu.add(new JMenuItem(new PropertyAction()));
        }

        if (configManager.hasEntry("Menu/View/Panes/Diagram Overview"))
        {
            menu.add(new JMenuItem(new DiagramOverviewAction()));
        }

        if (configManager.hasEntry("Menu/View/Panes/Description"))
        {
            menu.add(new JMenuItem(new DocumentationAction()));
        }

        if (configManager.hasEntry("Menu/View/Panes/Logical View"))
        {
            menu.add(new JMenuItem(new LogicalViewAction()));
        }

        if (configManager.hasEntry("Menu/View/Panes/Stencil"))
        {
            menu.add(new JMenuItem(new StencilAction()));
        }

        if (configManager.hasEntry("Menu/View/Panes/Message"))
        {
            menu.add(new JMenuItem(new MessagePaneAction()));
        }

        if (configManager.hasEntry("Menu/View/Panes/ORM"))
        {
            menu.add(new JMenuItem(new OrmAction()));
        }

        if (configManager.hasEntry("Menu/View/Panes/Teamwork Files"))
        {
            menu.add(new JMenuItem(new TeamworkFilesAction()));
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
            // A null entry is turned into a separator and kept out of the cache, so menuItems
            // lines up only with items that carry an action.
            if (mi != null)
            {
                itemCollector.add(mi);
                add(mi);
            }
            else
            {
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
        // Example: with only the Property and Message entries configured, count is 2 and both
        // items are refreshed from PropertyAction and MessagePaneAction, in that order.
        int count = (menuItems == null) ? 0 : menuItems.length;
        for (int index = 0; index < count; ++index)
        {
            menuItems[index].setEnabled(menuItems[index].getAction().isEnabled());
        }

        // The loop only updates the child items; the submenu's own enabled state is unchanged by
        // it.
        return super.isEnabled();
    }
}
