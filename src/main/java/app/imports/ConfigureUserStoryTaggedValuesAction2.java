/*
 * Toolbar action that opens the user story tagged value configuration through the controller. It
 * has no icon and is available only in a synced session with FeatureFlags.supportsEditionCheck
 * set.
 */
package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.FeatureFlags;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class ConfigureUserStoryTaggedValuesAction2 extends ToolbarAction {
  public ConfigureUserStoryTaggedValuesAction2() {
    super('U');
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Configure User Story Tagged Values...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().configureUserStoryTaggedValues();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    // The session check is evaluated first; when it fails, the feature flag is not read.
    return SyncPlugin.getInstance().isSessionSynced() && FeatureFlags.supportsEditionCheck;
  }
}
