/*
 * Menu action that opens the use case list through the active project's menu actions object.
 */
package app.menu2;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.altalix.IconLoader;
import java.awt.event.ActionEvent;

public class UseCaseListAction2 extends MnemonicAction {

    public UseCaseListAction2() {
        super(LanguageManager.getInstance().translate("Use Case List"), IconLoader.loadIcon("icons/JALTATOR/diagram/UseCaseList.png"));
        setMnemonicKey('U');
    }

    @Override
    protected boolean canRun() {
        // Uses the shared list-views flag; ToolsMenuPlugin additionally requires the visible use
        // case lists option before adding this entry.
        if (PlatformFlags.listViewsEnabled) {
            return ProjectSession.getInstance().isOpening();
        }
        return false;
    }

    @Override
    protected void performAction(ActionEvent actionEvent) {
        ActiveContext menuContext = ActiveContext.getInstance();
        menuContext.getProject().getMenuActions().showUseCaseList();
    }
}
