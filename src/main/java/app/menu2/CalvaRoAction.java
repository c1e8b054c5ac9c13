/*
 * Menu action whose performAction calls importArchi on the active project's controller. canRun
 * returns false unless the session isOpening, then leaves the answer to
 * PlatformFlags.calvaRoEnabled.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;

public class CalvaRoAction extends MnemonicAction {

    public CalvaRoAction() {
        super(LanguageManager.getInstance().translate("Archi..."), IconLoader.loadIcon("icons/JALTATOR/toolbar/ImportArchi.png"), true); // NOI18N
        setMnemonicKey('A');
    }

    @Override
    protected boolean canRun() {
        if (!ProjectSession.getInstance().isOpening()) {
            return false;
        }

        // The static flag is read on each call, so toggling it changes the result at the next
        // check without recreating the action.
        return PlatformFlags.calvaRoEnabled;
    }

    @Override
    protected void performAction(ActionEvent evt) {
        ActiveContext.getInstance().getProject().getController().importArchi();
    }
}
