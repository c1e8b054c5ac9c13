/*
 * A menu action that, when enabled, clears the selection state of the active project. It is
 * enabled only while both feature flags are set and the project session reports isOpening.
 */
package v.view;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.util.Logger;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.config2.FeatureFlags;
import app.config2.PlatformFlags;

public class ConfigureNicknamesAction extends MnemonicAction
{

//-----------------------------------------------------------------------------
    public ConfigureNicknamesAction()
    {
        super(LanguageManager.getInstance().translate("Configure Nicknames..."), IconLoader.loadIcon("icons/toolbar/empty.gif"));
    }

//-----------------------------------------------------------------------------
    @Override
    protected boolean canRun()
    {
        return FeatureFlags.supportsFfFeature && PlatformFlags.enabledFF && ProjectSession.getInstance().isOpening();
    }

//-----------------------------------------------------------------------------
    @Override
    protected void performAction(ActionEvent e)
    {
        try
        {
            // canRun is checked again so the selection is cleared only while the flags and session
            // state still allow it. Any exception from the lookup or the clear is logged rather
            // than passed to the caller.
            if (canRun())
            {
                ActiveContext ac = ActiveContext.getInstance();
                ac.getProject().getSelectionState().clearSelection();
            }
        }
        catch (Exception ex)
        {
            Logger.logError(ex);
        }
    }
}
