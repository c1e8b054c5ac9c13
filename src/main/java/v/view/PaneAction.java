/*
 * Shared base for the menu actions that show a docked pane. Subclasses only pass a pane name, a
 * label key, a mnemonic and an icon path, since canRun and performAction are final. The action is
 * enabled while the project session is opening. Running it looks the pane up by name, then opens
 * and activates it, with extra docking and reflective steps on older IDE versions.
 */
package v.view;

import java.awt.event.ActionEvent;

import org.openide.windows.TopComponent;

import actions2.MnemonicAction;
import ui.docking.ReflectionHelper;
import app.fileutil.IdeVersion;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.util.Logger;
import app.menu3.PaneManager;
import app.menu3.ProjectSession;
import app.windows.DockLayout;

public abstract class PaneAction extends MnemonicAction
{
    /**
     * Lookup key for PaneManager.getPane and DockLayout.dockByName. It may differ from the label
     * key, as in ModelExplorerAction.
     */
    private final String componentName;

//-----------------------------------------------------------------------------
    public PaneAction(String compName, String labelKey, char mnemonic, String iconUrl)
    {
        super(LanguageManager.getInstance().translate(labelKey),
              IconLoader.loadIcon(iconUrl), true);
        setMnemonicKey(mnemonic);
        this.componentName = compName;
    }

//-----------------------------------------------------------------------------
    @Override
    protected final boolean canRun()
    {
        ProjectSession projectSession = ProjectSession.getInstance();

        if (!projectSession.isOpening())
        {
            return false;
        }

        return true;
    }

//-----------------------------------------------------------------------------
    @Override
    protected final void performAction(ActionEvent e)
    {
        String name = componentName;
        PaneManager pm = PaneManager.getInstance();
        TopComponent component = pm.getPane(name);
        // An unknown pane name yields null, and the action then does nothing.
        if (component != null)
        {
            if (IdeVersion.isOldIde())
            {
                DockLayout.dockByName(component, name);
            }
            component.open();
            component.requestActive();

            if (IdeVersion.isPreviousIde() || IdeVersion.isOldIde())
            {
                try
                {
                    ReflectionHelper helper = new ReflectionHelper();
                    // On previous and old IDEs, "open" is also called through ReflectionHelper
                    // with null arguments after the normal open. A failure there is only logged,
                    // and the pane stays open and active from the calls above.
                    helper.invokeMethod(component, "open", null, null);
                }
                catch (Exception ex)
                {
                    Logger.logError(ex);
                }
            }
        }
    }
}
