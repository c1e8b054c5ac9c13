/*
 * Toolbar action labelled "Generate PDF Doc..." that asks the controller to generate PDF
 * documentation. It is offered only in a synced session with the doc generation flag on, the same
 * flag that gates the HTML doc entry.
 */
package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class GeneratePdfDocAction extends ToolbarAction {
  public GeneratePdfDocAction() {
    super('P', "icons/JALTATOR/toolbar/pdf.png");
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Generate PDF Doc...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().generatePdfDoc();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    // The session check runs first; the flag is read only when a session is synced.
    return (SyncPlugin.getInstance().isSessionSynced()) && PlatformFlags.docGenerationEnabled;
  }
}
