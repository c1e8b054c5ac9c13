/*
 * Menu action that asks the active project's controller to show the project options.
 */
package app.menu2;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.altalix.IconLoader;
import java.awt.event.ActionEvent;

public class ProjectOptionsAction extends MnemonicAction {

    public ProjectOptionsAction() {
        super(LanguageManager.getInstance().translate("Project Options..."), IconLoader.loadIcon("icons/toolbar/empty.gif"));
        setMnemonicKey('P');
    }

    @Override
    protected boolean canRun() {
        // The only requirement is a started session, checked with isStarted rather than isOpening;
        // no feature or platform flag applies.
        if (!ProjectSession.getInstance().isStarted()) {
            return false;
        }
        return true;
    }

    @Override
    protected void performAction(ActionEvent actionEvent) {
        ActiveContext.getInstance().getProject().getController().showProjectOptions();
    }
}
