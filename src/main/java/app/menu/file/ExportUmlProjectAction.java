/*
 * Menu action that exports the UML model of the active project. canRun requires the session to
 * report isOpening and PlatformFlags.umlModelTransferEnabled to be set. performAction calls
 * exportProject on the UmlTools of the project that ActiveContext holds.
 */
package app.menu.file;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.altalix.IconLoader;

public class ExportUmlProjectAction extends MnemonicAction
{
    public ExportUmlProjectAction()
    {
        super(
            LanguageManager.getInstance().translate("UML Model..."),
            IconLoader.load("icons/JALTATOR/toolbar/ExportJALTATORProject.png"), true);
    }

    @Override
    protected boolean canRun()
    {
        if (!ProjectSession.getInstance().isOpening())
        {
            return false;
        }
        return PlatformFlags.umlModelTransferEnabled;
    }

    @Override
    protected void performAction(ActionEvent actionevent)
    {
        ActiveContext.getInstance().getProject().getUmlTools().exportProject();
    }

}
