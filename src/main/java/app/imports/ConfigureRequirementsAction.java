/*
 * Toolbar action that opens requirement configuration through the controller. It needs the
 * requirements platform flag, a synced session and FeatureFlags.supportsDgEdition, all three.
 */
package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.FeatureFlags;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class ConfigureRequirementsAction extends ToolbarAction {
  public ConfigureRequirementsAction() {
    super('C');
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Configure Requirements...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().configureRequirements();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    // The platform flag is tested first, so when it is off the method returns false without asking
    // the plugin about the session.
    if (!PlatformFlags.requirementsEnabled) return false;
    return SyncPlugin.getInstance().isSessionSynced() && FeatureFlags.supportsDgEdition;
  }
}
