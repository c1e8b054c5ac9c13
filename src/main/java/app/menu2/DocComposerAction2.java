/*
 * Menu action that calls openDocComposer on the active project's controller. canRun requires a
 * session that isOpening, then returns PlatformFlags.docComposerEnabled.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;

public class DocComposerAction2 extends MnemonicAction {

    public DocComposerAction2() {
        super(LanguageManager.getInstance().translate("Doc. Composer"), IconLoader.loadIcon("icons/JALTATOR/diagram/reportdiagram/ReportDiagram.png"), true); // NOI18N
        setMnemonicKey('D');
    }

    @Override
    protected boolean canRun() {
        // With no opening session the action is refused before the flag is read, so the flag alone
        // cannot enable it.
        if(!ProjectSession.getInstance().isOpening()){
            return false;
        }
        
       
        return PlatformFlags.docComposerEnabled;
    }

    @Override
    protected void performAction(ActionEvent evt) {
        ActiveContext.getInstance().getProject().getController().openDocComposer();
    }
}
