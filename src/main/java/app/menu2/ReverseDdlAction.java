/*
 * Menu action that calls reverseDdl on the active project's controller; ToolsMenuPlugin adds it
 * only when non-Windows reports are supported and the Reverse DDL configuration path exists.
 */
package app.menu2;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.altalix.IconLoader;
import java.awt.event.ActionEvent;

public class ReverseDdlAction extends MnemonicAction {

    public ReverseDdlAction() {
        super(LanguageManager.getInstance().translate("Reverse DDL..."), IconLoader.loadIcon("icons/JALTATOR/toolbar/ReverseDDL.png"));
        setMnemonicKey('L');
    }
    
    @Override
    protected boolean canRun() {
        // A second gate at run time: the reverse-DDL platform flag must be on and the session must
        // report isOpening.
        if(PlatformFlags.reverseDdlEnabled) {
            return (ProjectSession.getInstance().isOpening());
        }
        return false;
    }

    @Override
    protected void performAction(ActionEvent actionEvent) {
        ActiveContext.getInstance().getProject().getController().reverseDdl();
    }
}
