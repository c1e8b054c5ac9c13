/*
 * Menu action that calls importBizagi on the active project's action handler rather than on its
 * controller. canRun returns false unless the session isOpening, so the flag alone never makes it
 * runnable.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;

public class BizagiImportAction extends MnemonicAction {

    public BizagiImportAction() {
        super(LanguageManager.getInstance().translate("Bizagi..."), IconLoader.loadIcon("icons/JALTATOR/toolbar/ImportBizAgi.png"), true); // NOI18N
        setMnemonicKey('B');
    }

    @Override
    protected boolean canRun() {
        if (!ProjectSession.getInstance().isOpening()) {
            return false;
        }


        // PlatformFlags.bizagiImportEnabled is a static field read on every call, so a change to
        // it shows up at the next check.
        return PlatformFlags.bizagiImportEnabled;
    }

    @Override
    protected void performAction(ActionEvent evt) {
        ActiveContext.getInstance().getProject().getActionHandler().importBizagi();
    }
}
