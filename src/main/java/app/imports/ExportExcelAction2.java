/*
 * Toolbar action that asks the controller to export to Excel. It shares the Excel export flag with
 * the active-diagram export but, unlike that entry, needs only a synced session and no active
 * diagram view.
 */
package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class ExportExcelAction2 extends ToolbarAction {
  public ExportExcelAction2() {
    super('C', "icons/JALTATOR/toolbar/ExportERDToExcel.png");
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Excel...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().exportExcel();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    return SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.excelExportEnabled;
  }
}
