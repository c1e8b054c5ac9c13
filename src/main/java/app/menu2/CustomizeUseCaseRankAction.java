/*
 * Menu action, labelled through LanguageManager with mnemonic K, whose performAction asks the
 * active project's controller to customize use case ranks. It reads no platform or feature flag,
 * and its canRun consults only ProjectSession.isOpening.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;

public class CustomizeUseCaseRankAction extends MnemonicAction {

    public CustomizeUseCaseRankAction() {
        super(LanguageManager.getInstance().translate("Customize Use Case Rank..."), IconLoader.loadIcon("icons/toolbar/empty.gif")); // NOI18N
        setMnemonicKey('K');
    }

    @Override
    protected boolean canRun() {
        if (!ProjectSession.getInstance().isOpening()) {
            return false;
        }
        return false;
    }

    @Override
    protected void performAction(ActionEvent evt) {
        ActiveContext.getInstance().getProject().getController().customizeUseCaseRanks();
    }
}
