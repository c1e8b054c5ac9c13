/*
 * Menu action that asks the active project's controller to show the project management look-ups,
 * enabled only while the session reports isOpening.
 */
package app.menu2;

import actions2.MnemonicAction;
import app.config2.FeatureFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.altalix.IconLoader;
import java.awt.event.ActionEvent;

public class ProjectLookupsAction extends MnemonicAction {

    public ProjectLookupsAction() {
        super(LanguageManager.getInstance().translate("Project Management Look-ups..."),
              IconLoader.loadIcon("icons/toolbar/empty.gif"));
        setMnemonicKey('L');
    }

    @Override
    protected boolean canRun() {
        if (!ProjectSession.getInstance().isOpening()) {
            return false;
        }
        // Also gated on FeatureFlags.allowsXmlExport; with that flag off the action stays
        // unavailable even when the session is opening.
        if (!FeatureFlags.allowsXmlExport) {
            return false;
        }
        return true;
    }

    @Override
    protected void performAction(ActionEvent actionEvent) {
        ActiveContext.getInstance().getProject().getController().showProjectLookups();
    }
}
