/*
 * Menu action that calls generateHtmlDoc on the active project's controller. canRun refuses unless
 * the session isOpening, then returns PlatformFlags.htmlDocEnabled.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;

public class HtmlDocGenerateAction extends MnemonicAction {

    public HtmlDocGenerateAction() {
        super(LanguageManager.getInstance().translate("Generate HTML Doc..."), IconLoader.loadIcon("icons/JALTATOR/toolbar/html.png"), true); // NOI18N
        setMnemonicKey('H');
    }

    @Override
    protected boolean canRun() {
        // Checking the session first means the flag is read only for an opening session.
        if(!ProjectSession.getInstance().isOpening()){
            return false;
        }
        
        return PlatformFlags.htmlDocEnabled;
    }

    @Override
    protected void performAction(ActionEvent evt) {
        ActiveContext.getInstance().getProject().getController().generateHtmlDoc();
    }
}
