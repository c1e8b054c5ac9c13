/*
 * Toolbar action, shown with the shared empty icon, that opens the project management look-ups
 * through the controller. It is available only in a synced session with
 * FeatureFlags.allowsXmlExport set.
 */
package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.FeatureFlags;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class ProjectLookupsAction extends ToolbarAction {
  public ProjectLookupsAction() {
    super('L', "icons/toolbar/empty.gif");
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Project Management Look-ups...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().showProjectLookups();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    // When the session is not synced, the feature flag is never read.
    return (SyncPlugin.getInstance().isSessionSynced()) && FeatureFlags.allowsXmlExport;
  }
}
