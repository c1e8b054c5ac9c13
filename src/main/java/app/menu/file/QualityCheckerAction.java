/*
 * Menu action that starts the project-based quality checker, with mnemonic P. canRun requires the
 * session to report isOpening and PlatformFlags.qualityCheckerEnabled to be set. performAction
 * calls runQualityCheck on the UmlTools of the project that ActiveContext holds.
 */
package app.menu.file;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.altalix.IconLoader;

public class QualityCheckerAction extends MnemonicAction
{

    public QualityCheckerAction()
    {
        super(
            LanguageManager.getInstance().translate(
                "Project-based Quality Checker..."),
            IconLoader.load("icons/JALTATOR/toolbar/ModelQualityChecker/QualityChecker.png"), true);
        setMnemonicKey('P');
    }

    @Override
    protected boolean canRun()
    {
        if (!ProjectSession.getInstance().isOpening())
        {
            return false;
        }
        return PlatformFlags.qualityCheckerEnabled;
    }

    @Override
    protected void performAction(ActionEvent actionevent)
    {
        ActiveContext.getInstance().getProject().getUmlTools().runQualityCheck();
    }

}
