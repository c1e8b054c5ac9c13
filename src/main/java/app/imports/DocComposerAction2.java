/*
 * Toolbar action, shown with the report diagram icon, that opens the document composer through the
 * controller. It is offered only in a synced session with the doc composer platform flag on; that
 * same flag also gates the sync-to-server entry.
 */
package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class DocComposerAction2 extends ToolbarAction {
  public DocComposerAction2() {
    super('D', "icons/JALTATOR/diagram/reportdiagram/ReportDiagram.png");
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Doc. Composer");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().openDocComposer();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    return (SyncPlugin.getInstance().isSessionSynced()) && PlatformFlags.docComposerEnabled;
  }
}
