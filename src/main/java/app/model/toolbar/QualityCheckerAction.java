/*
 * Toolbar action that runs the UML tools' quality check through the model registry's project
 * tools, labelled by translating "Project-based Quality Checker..." and using mnemonic P.
 */
package app.model.toolbar;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;

public class QualityCheckerAction extends ToolbarAction {

    public QualityCheckerAction() {
        super('P', "icons/JALTATOR/toolbar/ModelQualityChecker/QualityChecker.png");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Project-based Quality Checker...");
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProjectTools().getUmlTools().runQualityCheck();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        if (!SyncPlugin.getInstance().isSessionSynced()) {
            return false;
        }

        // qualityCheckerEnabled is read on every availability check, so it is consulted only once
        // the session is known to be synced.
        return PlatformFlags.qualityCheckerEnabled;
    }
}
