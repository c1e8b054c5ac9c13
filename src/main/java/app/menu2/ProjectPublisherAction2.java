/*
 * Menu action that publishes the active project through its controller.
 */
package app.menu2;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.altalix.IconLoader;
import java.awt.event.ActionEvent;

public class ProjectPublisherAction2 extends MnemonicAction {

    public ProjectPublisherAction2() {
        super(LanguageManager.getInstance().translate("Project Publisher..."), IconLoader.loadIcon("icons/JALTATOR/toolbar/ProjectPublisher.png"));
        setMnemonicKey('B');
    }

    @Override
    protected boolean canRun() {
        // Requires both the project-publisher platform flag and a started session; the flag is
        // read first, so the session is not queried while the flag is off.
        return PlatformFlags.projectPublisherEnabled && ProjectSession.getInstance().isStarted();
    }

    @Override
    protected void performAction(ActionEvent actionEvent) {
        ActiveContext.getInstance().getProject().getController().publishProject();
    }
}
