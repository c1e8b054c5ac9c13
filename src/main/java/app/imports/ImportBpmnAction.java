/*
 * Calls the action handler's importBpmn under a translated label. Its availability needs a synced
 * session and the dorneTroEnabled flag, but no loaded project.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;

public class ImportBpmnAction extends ToolbarAction {

  public ImportBpmnAction() {
    super('b', "icons/JALTATOR/toolbar/ImportBPMN.png");
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("BPMN (2.0)...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getApplication().getWorkbench().getActionHandler().importBpmn();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    // Once the session is synced, dorneTroEnabled alone switches this import on or off.
    return SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.dorneTroEnabled;
  }
}
