/*
 * Menu action that calls reverseCode on the active project's controller; StateMachineCodeMenu
 * lists it when its configuration path exists.
 */
package app.menu2;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.altalix.IconLoader;
import java.awt.event.ActionEvent;

public class ReverseCodeAction extends MnemonicAction {

    public ReverseCodeAction() {
        super(LanguageManager.getInstance().translate("Reverse Code..."),
              IconLoader.loadIcon("icons/JALTATOR/toolbar/ReverseStateCode.png"), true);
        setMnemonicKey('R');
    }

    @Override
    protected boolean canRun() {
        // With the state-code reverse flag off this is false without consulting the session;
        // otherwise it follows isOpening.
        if (PlatformFlags.stateCodeReverseEnabled) {
            return ProjectSession.getInstance().isOpening();
        }
        return false;
    }

    @Override
    protected void performAction(ActionEvent actionEvent) {
        ActiveContext.getInstance().getProject().getController().reverseCode();
    }
}
