/*
 * Menu action that opens the application options through the active project's controller. Unlike
 * most actions in this package, it reads no platform or feature flag. It is gated on
 * ProjectSession.isStarted rather than isOpening.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;

public class ApplicationOptionsAction extends MnemonicAction {

    public ApplicationOptionsAction() {
        super(LanguageManager.getInstance().translate("Application Options..."), IconLoader.loadIcon("icons/toolbar/empty.gif")); // NOI18N
        setMnemonicKey('s');
    }

    @Override
    protected boolean canRun() {
        if (!ProjectSession.getInstance().isStarted()) {
            return false;
        }

        return true;
    }

    @Override
    protected void performAction(ActionEvent evt) {
        ActiveContext.getInstance().getProject().getController().showApplicationOptions();
    }
}
