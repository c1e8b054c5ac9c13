/*
 * Calls the action handler's importDiagramElementFormat under a translated label. The action is
 * available when the session is synced and elementFormatImportEnabled is set, with no
 * loaded-project check.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;

public class ImportDiagramElementFormatAction extends ToolbarAction {

  public ImportDiagramElementFormatAction() {
    super('f', "icons/JALTATOR/toolbar/ImportDiagramElementFormat.png");
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Default Diagram Element Format...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getApplication().getWorkbench().getActionHandler().importDiagramElementFormat();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    // This method is not final, so a subclass may tighten or replace this check.
    return SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.elementFormatImportEnabled;
  }
}
