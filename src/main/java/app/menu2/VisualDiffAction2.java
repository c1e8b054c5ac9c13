/*
 * Menu action that calls showVisualDiff on the active project's controller. Unlike most actions
 * here, it needs only ProjectSession.isStarted, not isOpening, combined with
 * PlatformFlags.visualDiffEnabled in one short-circuit test.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;

public class VisualDiffAction2 extends MnemonicAction {

    public VisualDiffAction2() {
        super(LanguageManager.getInstance().translate("Visual Diff..."), IconLoader.loadIcon("icons/JALTATOR/toolbar/VisualDiff.png")); // NOI18N
        setMnemonicKey('V');
    }

    @Override
    protected boolean canRun() {
        return ProjectSession.getInstance().isStarted() && PlatformFlags.visualDiffEnabled;
    }

    @Override
    protected void performAction(ActionEvent evt) {
        ActiveContext.getInstance().getProject().getController().showVisualDiff();
    }
}
