/*
 * Toolbar action that opens the tagged value enumeration settings through the controller. It is
 * offered only in a synced session with FeatureFlags.allowsPdfExport set, so clearing that flag
 * also hides this entry.
 */
package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.FeatureFlags;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class ConfigureTaggedValueEnumsAction2 extends ToolbarAction {
  public ConfigureTaggedValueEnumsAction2() {
    super('E');
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Configure Tagged Value Enumerations...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().configureTaggedValueEnums();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    // The session check runs first; when it fails the feature flag is not read.
    return SyncPlugin.getInstance().isSessionSynced() && FeatureFlags.allowsPdfExport;
  }
}
