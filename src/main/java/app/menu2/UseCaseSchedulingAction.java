/*
 * Menu action that calls showUseCaseScheduling on the active project's controller. canRun refuses
 * unless the session isOpening, and only then returns PlatformFlags.useCaseSchedulingEnabled.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;

public class UseCaseSchedulingAction extends MnemonicAction {

    public UseCaseSchedulingAction() {
        super(LanguageManager.getInstance().translate("Use Case Scheduling..."), IconLoader.loadIcon("icons/JALTATOR/diagram/UseCaseScheduling.png")); // NOI18N
        setMnemonicKey('U');
    }

    @Override
    protected boolean canRun() {
        // The early return keeps the flag from enabling the action on its own. Both conditions
        // must hold for a true result.
        if (!ProjectSession.getInstance().isOpening()) {
            return false;
        }
      

        return PlatformFlags.useCaseSchedulingEnabled;
    }

    @Override
    protected void performAction(ActionEvent evt) {
        ActiveContext.getInstance().getProject().getController().showUseCaseScheduling();
    }
}
