/*
 * Toolbar action that asks the controller to export the model as BPMN 2.0. It is offered only
 * while the session is synced and the BPMN export platform flag is set; its mnemonic is a
 * lowercase 'b'.
 */
package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class ExportBpmnAction extends ToolbarAction {
    public ExportBpmnAction() {
        super('b', "icons/JALTATOR/toolbar/ExportBPMN.png");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("BPMN (2.0)...");
    }

    @Override
    public void perform(AnActionEvent anActionEvent) {
        SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().exportBpmn();
    }

    @Override
    public boolean isAvailable(AnActionEvent anActionEvent) {
        // Both values are read on every call, so the action holds no state.
        return SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.bpmnExportEnabled;
    }
}
