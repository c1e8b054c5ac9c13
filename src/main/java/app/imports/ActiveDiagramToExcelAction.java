/*
 * Toolbar action that asks the presenter's controller to export the active diagram to Excel. It is
 * offered only when the session is synced, the Excel export flag is on, and an active diagram view
 * exists whose isPanning() returns true.
 */
package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.view.DiagramView;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class ActiveDiagramToExcelAction extends ToolbarAction {
  public ActiveDiagramToExcelAction() {
    super('V', "icons/JALTATOR/toolbar/ExportActiveERDToExcel.png");
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Active Diagram to Excel...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().exportActiveDiagramToExcel();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    // Both the session and the flag must pass before the active view is looked up; if either
    // fails, the method returns false.
    if (SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.excelExportEnabled) {
      DiagramView activeView = SyncPlugin.getInstance().getFileRegistry().getActiveView();
      // With no active view there is nothing to test, so control falls through to false.
      if (activeView != null) {
        return activeView.isPanning();
      }
    }
    return false;
  }
}
