/*
 * Toolbar action labelled "Generate HTML Doc..." that asks the controller to generate HTML
 * documentation. It is offered only in a synced session with the doc generation platform flag on;
 * the PDF doc entry uses that same flag.
 */
package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

/**
 * Only the label, icon and controller call differ from the PDF doc action.
 */
public class GenerateHtmlDocAction extends ToolbarAction {
  public GenerateHtmlDocAction() {
    super('H', "icons/JALTATOR/toolbar/html.png");
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Generate HTML Doc...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().generateHtmlDoc();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    return SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.docGenerationEnabled;
  }
}
