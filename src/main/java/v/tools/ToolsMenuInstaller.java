/*
 * Installs and removes the Tools menu entries. handleOpen creates the "Tools" menu folder, queues
 * StartProjectAction at position 0 and a boolean InstanceSpec entry at position 1, and inserts
 * them. handleClose deletes the data object behind each queued entry and empties the list.
 */
package v.tools;

import org.openide.loaders.DataFolder;

import actions2.InstanceSpec;
import actions2.InstanceSpecList;
import actions2.LifecycleHandler;
import app.util.Logger;
import app.menu3.MenuRegistry;

public class ToolsMenuInstaller extends LifecycleHandler
{
    /**
     * Shared by handleOpen and handleClose. handleOpen appends without clearing, so the list holds
     * only the current entries when handleClose has emptied it in between.
     */
    private InstanceSpecList specList;

//-----------------------------------------------------------------------------
    public ToolsMenuInstaller()
    {
        specList = new InstanceSpecList();
    }

//-----------------------------------------------------------------------------
    @Override
    public void handleOpen(MenuRegistry registry)
    {
        DataFolder folder = registry.createMenuFolder("Tools");
        specList.add(new InstanceSpec(StartProjectAction.class, 0));
        specList.add(new InstanceSpec(true, 1));
        registry.insertItems(folder, specList.getEntries());
    }

//-----------------------------------------------------------------------------
    @Override
    public void handleClose(MenuRegistry registry)
    {
        InstanceSpec[] specs = specList.getEntries();

        try
        {
            if (specs != null)
            {
                for (InstanceSpec spec : specs)
                {
                    // Each delete has its own try, so one failed removal is logged and the
                    // remaining entries are still deleted.
                    try
                    {
                        spec.getDataObject().delete();
                    }
                    catch (Exception ex)
                    {
                        Logger.logError(ex);
                    }
                }
            }
            else
            {
                Logger.logError("Not delete menu \"Start Sample Modeler\" in Tools");
            }
            specList.clear();
        }
        catch (Exception ex)
        {
            Logger.logError(ex);
        }
    }
}
