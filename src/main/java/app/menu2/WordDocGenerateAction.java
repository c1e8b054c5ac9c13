/*
 * Menu action that calls generateWordDoc on the active project's controller. canRun refuses unless
 * the session isOpening, then returns PlatformFlags.wordDocEnabled.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;

public class WordDocGenerateAction extends MnemonicAction {

    public WordDocGenerateAction() {
        super(LanguageManager.getInstance().translate("Generate Word Doc..."), IconLoader.loadIcon("icons/JALTATOR/toolbar/WordReport.png"), true); // NOI18N
        setMnemonicKey('W');
    }

    @Override
    protected boolean canRun() {
        // The session is tested before the flag, so the static flag is read only while isOpening
        // holds.
        if (!ProjectSession.getInstance().isOpening()) {
            return false;
        }

        return PlatformFlags.wordDocEnabled;
    }

    @Override
    protected void performAction(ActionEvent evt) {
        ActiveContext.getInstance().getProject().getController().generateWordDoc();
    }
}
