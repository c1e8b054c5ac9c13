/*
 * Adds a Format menu when its lifecycle opens and removes it when the lifecycle closes. handleOpen
 * creates the menu folder at order 5 and queues an InstanceSpec for AlignMenu and for
 * DistributeMenu when configuration enables the matching paths, then inserts them. handleClose
 * deletes that folder and each queued entry's data object. actionGroup carries the entries from
 * open to close, and handleOpen appends without clearing, so a close must come between two opens
 * or the entries pile up.
 */
package app.menu.format2;

import org.openide.loaders.DataFolder;
import org.openide.loaders.DataObject;

import actions2.InstanceSpec;
import actions2.InstanceSpecList;
import actions2.LifecycleHandler;
import app.menu.align.AlignMenu;
import app.distribute.DistributeMenu;
import app.config.ConfigManager;
import app.util.Logger;

public class FormatMenuInstaller extends LifecycleHandler
{
    private InstanceSpecList actionGroup;

    public FormatMenuInstaller()
    {
        actionGroup = new InstanceSpecList();
    }

    @Override
    public void handleOpen(app.menu3.MenuRegistry iMenuManager)
    {
        DataFolder dropdownFolder =
            iMenuManager.createOrderedMenuFolder("F&ormat", 5);
        ConfigManager configmanager =
            ConfigManager.getInstance(true);

        // Both the parent Menu/Edit path and the specific path must be enabled, so turning off
        // Menu/Edit drops both submenus together.
        if (configmanager.isMenuEnabled("Menu/Edit") && configmanager.isMenuEnabled("Menu/Edit/Align Shapes"))
        {
            actionGroup.add(new InstanceSpec(AlignMenu.class));
        }
        if (configmanager.isMenuEnabled("Menu/Edit") && configmanager.isMenuEnabled("Menu/Edit/Distribute Shapes"))
        {
            actionGroup.add(new InstanceSpec(DistributeMenu.class));
        }
        iMenuManager.insertItems(dropdownFolder, actionGroup.getEntries());
    }

    @Override
    public void handleClose(app.menu3.MenuRegistry iMenuManager)
    {
        // A failed entry delete is logged and the rest go on; any other failure is logged and
        // stops the remaining deletions, and then the group is not cleared.
        try
        {
            DataFolder menu = iMenuManager.createMenuFolder("F&ormat");
            menu.delete();

            InstanceSpec[] entries = actionGroup.getEntries();
            // The per-entry deletes are skipped when getEntries returns null or nothing, for
            // example when configuration queued no submenu.
            if (entries != null && entries.length > 0)
            {
                for (int i = 0; i < entries.length; i++)
                {
                    InstanceSpec instanceSpec = entries[i];
                    DataObject ds = instanceSpec.getDataObject();
                    try
                    {
                        ds.delete();
                    }
                    catch (Exception e)
                    {
                        Logger.error(e);
                    }
                }
            }
            actionGroup.clear();
        }
        catch (Exception e)
        {
            Logger.error(e);
        }
    }
}
