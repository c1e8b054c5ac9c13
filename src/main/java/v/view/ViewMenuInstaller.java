/*
 * Builds the View menu from configuration entries and removes it again. handleOpen does nothing
 * unless "Menu/View" is configured. It then creates the "View" folder and queues InstanceSpec
 * entries for the panes submenu, nicknames, zoom submenu, grid and resource-centric actions, in
 * one of two orders depending on the IDE version. Each group is preceded by a boolean InstanceSpec
 * entry, one more closes the list, and all are inserted together. handleClose deletes each queued
 * entry's data object and clears the list.
 */
package v.view;

import org.openide.loaders.DataFolder;

import actions2.InstanceSpec;
import actions2.InstanceSpecList;
import actions2.LifecycleHandler;
import app.config.ConfigManager;
import app.fileutil.IdeVersion;
import app.util.Logger;
import app.menu3.MenuRegistry;

public class ViewMenuInstaller extends LifecycleHandler
{
    /**
     * Filled by handleOpen and read by handleClose. The list is only cleared when handleClose gets
     * a non-null entry array.
     */
    private InstanceSpecList specList;

//-----------------------------------------------------------------------------
    public ViewMenuInstaller()
    {
        specList = new InstanceSpecList();
    }

//-----------------------------------------------------------------------------
    @Override
    public void handleOpen(MenuRegistry registry)
    {
        ConfigManager configManager = ConfigManager.getInstance(true);
        if (configManager.hasEntry("Menu/View"))
        {
            DataFolder folder = registry.createMenuFolder("View");

            // Previous and old IDEs get fixed positions: the panes submenu at 2 and every later
            // entry at 7. Groups are ordered nicknames, zoom, grid, then resource centric.
            if (IdeVersion.isPreviousIde() || IdeVersion.isOldIde())
            {
                int index = 2;

                if (configManager.hasEntry("Menu/View/Panes"))
                {
                    specList.add(new InstanceSpec(PanesMenu.class, index));
                }
                // In this branch index is never advanced after this, so all later entries carry
                // position 7 and differ only in list order.
                index = 7;

                if (configManager.hasEntry("Menu/View/Nicknames"))
                {
                    specList.add(new InstanceSpec(true, index));
                    specList.add(new InstanceSpec(ConfigureNicknamesAction.class, index));
                }

                // Any one of the four zoom entries is enough. ZoomMenu adds only the items whose
                // entries exist, so the submenu gets one to four items.
                if (configManager.hasEntry("Menu/View/Zoom In")
                    || configManager.hasEntry("Menu/View/Zoom Out")
                    || configManager.hasEntry("Menu/View/Zoom 100% (Actual Size)")
                    || configManager.hasEntry("Menu/View/Zoom to Region"))
                {
                    specList.add(new InstanceSpec(true, index));
                    specList.add(new InstanceSpec(ZoomMenu.class, index));
                }

                if (configManager.hasEntry("Menu/View/Grid"))
                {
                    specList.add(new InstanceSpec(true, index));
                    // Here snap-to-grid is queued before show-grid; the other branch uses the
                    // opposite order.
                    specList.add(new InstanceSpec(SnapToGridAction.class, index));
                    specList.add(new InstanceSpec(GridAction.class, index));
                }
                if (configManager.hasEntry("Menu/View/Resource Centric/Extra Resources")
                    || configManager.hasEntry("Menu/View/Resource Centric/Resources"))
                {
                    specList.add(new InstanceSpec(true, index));
                    if (configManager.hasEntry("Menu/View/Resource Centric/Extra Resources"))
                    {
                        specList.add(new InstanceSpec(ShowExtraResourceAction.class, index));
                    }
                    if (configManager.hasEntry("Menu/View/Resource Centric/Resources"))
                    {
                        specList.add(new InstanceSpec(ResourceCentricAction.class, index));
                    }
                }
                specList.add(new InstanceSpec(true, index));
                registry.insertItems(folder, specList.getEntries());
            }
            else
            {
                // Newer IDEs get increasing positions, in the order resource centric, grid, zoom,
                // then nicknames.
                int index = 2;
                if (configManager.hasEntry("Menu/View/Panes"))
                {
                    specList.add(new InstanceSpec(PanesMenu.class, index++));
                }

                // Example with every entry present: the panes submenu is at 2, and index becomes 3
                // and then 15. The resource-centric group takes 15 to 17, grid 18 to 20, zoom 21
                // to 22, nicknames 23 to 24, and the closing entry 25. Without the panes entry,
                // everything starts at 14 instead.
                index += 12;
                if (configManager.hasEntry("Menu/View/Resource Centric/Resources")
                    || configManager.hasEntry("Menu/View/Resource Centric/Extra Resources"))
                {
                    specList.add(new InstanceSpec(true, index++));
                    if (configManager.hasEntry("Menu/View/Resource Centric/Resources"))
                    {
                        // In this branch ResourceCentricAction precedes ShowExtraResourceAction;
                        // the older layout queues them the other way round.
                        specList.add(new InstanceSpec(ResourceCentricAction.class, index++));
                    }
                    if (configManager.hasEntry("Menu/View/Resource Centric/Extra Resources"))
                    {
                        specList.add(new InstanceSpec(ShowExtraResourceAction.class, index++));
                    }
                }
                if (configManager.hasEntry("Menu/View/Grid"))
                {
                    specList.add(new InstanceSpec(true, index++));
                    specList.add(new InstanceSpec(GridAction.class, index++));
                    specList.add(new InstanceSpec(SnapToGridAction.class, index++));
                }
                if (configManager.hasEntry("Menu/View/Zoom In")
                    || configManager.hasEntry("Menu/View/Zoom Out")
                    || configManager.hasEntry("Menu/View/Zoom 100% (Actual Size)")
                    || configManager.hasEntry("Menu/View/Zoom to Region"))
                {
                    specList.add(new InstanceSpec(true, index++));
                    specList.add(new InstanceSpec(ZoomMenu.class, index++));
                }
                if (configManager.hasEntry("Menu/View/Nicknames"))
                {
                    specList.add(new InstanceSpec(true, index++));
                    specList.add(new InstanceSpec(ConfigureNicknamesAction.class, index++));
                }
                specList.add(new InstanceSpec(true, index++));
                registry.insertItems(folder, specList.getEntries());
            }
        }
    }

//-----------------------------------------------------------------------------
    @Override
    public void handleClose(MenuRegistry registry)
    {
        // Deletes every inserted entry; a failure is only logged as a warning, and the rest go on
        // and the list is cleared.
        InstanceSpec[] specs = specList.getEntries();

        // With a null entry array nothing is deleted and specList is not cleared.
        if (specs != null)
        {
            try
            {
                for (InstanceSpec spec : specs)
                {
                    try
                    {
                        spec.getDataObject().delete();
                    }
                    catch (Exception ex)
                    {
                        Logger.logWarning(ex);
                    }
                }
                specList.clear();
            }
            catch (Exception ex)
            {
                Logger.logWarning(ex);
            }
        }
    }
}
