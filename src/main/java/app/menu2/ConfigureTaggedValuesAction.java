/*
 * Menu action that asks the active project's controller to show the default tagged values
 * configuration.
 */
package app.menu2;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.config2.FeatureFlags;
import app.altalix.IconLoader;
import java.awt.event.ActionEvent;

public class ConfigureTaggedValuesAction extends MnemonicAction {

    public ConfigureTaggedValuesAction() {
        super(LanguageManager.getInstance().translate("Configure Default Tagged Values..."),
              IconLoader.loadIcon("icons/toolbar/empty.gif"));
        setMnemonicKey('C');
    }

    @Override
    protected boolean canRun() {
        // Runnable only while the session reports isOpening and the FeatureFlags.allowsImageExport
        // flag is set; if either check fails the result is false.
        if (!ProjectSession.getInstance().isOpening()) {
            return false;
        }
        if (!FeatureFlags.allowsImageExport) {
            return false;
        }
        return true;
    }

    @Override
    protected void performAction(ActionEvent actionEvent) {
        ActiveContext.getInstance().getProject().getController().showDefaultTaggedValues();
    }
}
