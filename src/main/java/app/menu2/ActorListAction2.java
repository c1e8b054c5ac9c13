/*
 * Menu action that opens the actor list view of the active project through its menu actions
 * object; it can run only when the actor-list platform flag is on and the project session reports
 * isOpening.
 */
package app.menu2;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.altalix.IconLoader;
import java.awt.event.ActionEvent;

public class ActorListAction2 extends MnemonicAction {

    public ActorListAction2() {
        super(LanguageManager.getInstance().translate("Actor List"), IconLoader.loadIcon("icons/JALTATOR/diagram/ActorList.png"));
        setMnemonicKey('T');
    }

    @Override
    protected boolean canRun() {
        // The flag is checked first, so with it off the session is never queried and the result is
        // false.
        if (PlatformFlags.actorListEnabled) {
            return ProjectSession.getInstance().isOpening();
        }
        return false;
    }

    @Override
    protected void performAction(ActionEvent actionEvent) {
        ActiveContext menuContext = ActiveContext.getInstance();
        menuContext.getProject().getMenuActions().showActorList();
    }
}
