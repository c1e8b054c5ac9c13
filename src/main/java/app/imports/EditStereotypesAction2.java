/*
 * Toolbar action, shown with the stereotype icon, that opens the stereotype editor through the
 * controller. It is available only in a synced session with FeatureFlags.allowsFileExport set.
 */
package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.FeatureFlags;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class EditStereotypesAction2 extends ToolbarAction {
  public EditStereotypesAction2() {
    super('E', "icons/JALTATOR/diagram/Stereotype.png");
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Edit Stereotypes...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().editStereotypes();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    // When the session is not synced, the feature flag is never read.
    return SyncPlugin.getInstance().isSessionSynced() && FeatureFlags.allowsFileExport;
  }
}
