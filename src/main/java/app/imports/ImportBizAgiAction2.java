/*
 * Calls the action handler's importBizagi under a translated label. The action is available when
 * the session is synced and bizagiImportEnabled is set, and no loaded project is required.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;

public class ImportBizAgiAction2 extends ToolbarAction {

  public ImportBizAgiAction2() {
    super('B', "icons/JALTATOR/toolbar/ImportBizAgi.png");
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Bizagi...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getApplication().getWorkbench().getActionHandler().importBizagi();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    // Unlike the grid actions, this method is not final, so a subclass may replace this rule.
    return SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.bizagiImportEnabled;
  }
}
