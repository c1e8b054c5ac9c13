/*
 * Menu action that asks the active project's controller to show the storyboard.
 */
package app.menu2;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.altalix.IconLoader;
import java.awt.event.ActionEvent;

@SuppressWarnings("serial")
public class StoryboardAction extends MnemonicAction {

    public StoryboardAction() {
        super(LanguageManager.getInstance().translate("Storyboard"), IconLoader.loadIcon("icons/JALTATOR/diagram/wireframediagram/WireframeScenario.png"));
        setMnemonicKey('W');
    }

    @Override
    protected boolean canRun() {
        // Requires the storyboard platform flag; with it on, availability follows the session's
        // isOpening, otherwise the result is false.
        if (PlatformFlags.storyboardEnabled) {
            return ProjectSession.getInstance().isOpening();
        }
        return false;
    }

    @Override
    protected void performAction(ActionEvent actionEvent) {
        ActiveContext menuContext = ActiveContext.getInstance();
        menuContext.getProject().getController().showStoryboard();
    }
}
