/*
 * Toolbar action labelled "Default Diagram Element Format..." whose click calls the controller's
 * exportDiagramElementFormat. It is offered only in a synced session with the element format
 * export platform flag set.
 */
package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class DefaultElementFormatAction extends ToolbarAction {
  public DefaultElementFormatAction() {
    super('f', "icons/JALTATOR/toolbar/ExportDiagramElementFormat.png");
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Default Diagram Element Format...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().exportDiagramElementFormat();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    // The session check runs first, so the flag is read only when a session is synced.
    return SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.elementFormatExportEnabled;
  }
}
