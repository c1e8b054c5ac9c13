/*
 * Menu action that calls generateRestApi on the active project's controller. It is runnable only
 * while PlatformFlags.restApiEnabled is set and the session isOpening.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;

public class RestApiGenerateAction extends MnemonicAction {

    public RestApiGenerateAction() {
        super(LanguageManager.getInstance().translate("Generate REST API..."), IconLoader.loadIcon("icons/JALTATOR/toolbar/GenerateRestAPI.png")); // NOI18N
        setMnemonicKey('E');
    }

    @Override
    protected boolean canRun() {
        // The flag is tested before the session, so with the flag off ProjectSession is never
        // queried.
        if (!PlatformFlags.restApiEnabled) {
            return false;
        }
        return ProjectSession.getInstance().isOpening();
    }

    @Override
    protected void performAction(ActionEvent evt) {
        ActiveContext.getInstance().getProject().getController().generateRestApi();
    }
}
