/*
 * Menu action that opens the requirement list through the active project's menu actions object
 * rather than its controller.
 */
package app.menu2;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.altalix.IconLoader;
import java.awt.event.ActionEvent;

public class RequirementListAction extends MnemonicAction {

    public RequirementListAction() {
        super(LanguageManager.getInstance().translate("Requirement List"),
              IconLoader.loadIcon("icons/JALTATOR/diagram/RequirementList.png"));
        setMnemonicKey('R');
    }

    @Override
    protected boolean canRun() {
        // Shares the listViewsEnabled flag with the use case, use case note and scenario list
        // actions, so turning it off disables all four; with it on, the session's isOpening
        // decides.
        if (PlatformFlags.listViewsEnabled) {
            return ProjectSession.getInstance().isOpening();
        }
        return false;
    }

    @Override
    protected void performAction(ActionEvent actionEvent) {
        ActiveContext menuContext = ActiveContext.getInstance();
        menuContext.getProject().getMenuActions().showRequirementList();
    }
}
