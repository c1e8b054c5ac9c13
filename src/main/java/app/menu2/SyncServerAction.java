/*
 * Menu action that calls syncToServer on the active project's controller; DocComposerMenu places
 * it in its last group.
 */
package app.menu2;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.altalix.IconLoader;
import java.awt.event.ActionEvent;

public class SyncServerAction extends MnemonicAction {

    public SyncServerAction() {
        super(LanguageManager.getInstance().translate("Sync. to Server..."), IconLoader.loadIcon("icons/toolbar/empty.gif"), true);
        setMnemonicKey('Y');
    }

    @Override
    protected boolean canRun() {
        // Needs an opening session and the doc composer flag, the same flag ToolsMenuPlugin checks
        // before adding the Doc. Composer menu at all.
        if (!ProjectSession.getInstance().isOpening()) {
            return false;
        }
        return PlatformFlags.docComposerEnabled;
    }

    @Override
    protected void performAction(ActionEvent actionEvent) {
        ActiveContext.getInstance().getProject().getController().syncToServer();
    }
}
