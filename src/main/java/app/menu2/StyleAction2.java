/*
 * Menu action that opens the style settings through the active project's style handler; it is
 * built with a translated label only and no icon.
 */
package app.menu2;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import java.awt.event.ActionEvent;

public class StyleAction2 extends MnemonicAction {

    public StyleAction2() {
        super(LanguageManager.getInstance().translate("Style..."));
        setMnemonicKey('S');
    }


    @Override
    protected boolean canRun() {
        // Enabled purely on isStarted; no platform or feature flag is consulted.
        if (ProjectSession.getInstance().isStarted()) {
            return true;
        }
        return false;
    }

    @Override
    protected void performAction(ActionEvent actionEvent) {
        ActiveContext.getInstance().getProject().getStyleHandler().showStyle();
    }

}
