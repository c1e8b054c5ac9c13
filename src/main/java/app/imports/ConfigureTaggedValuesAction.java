/*
 * Toolbar action labelled "Configure Default Tagged Values..." that asks the controller to show
 * the default tagged values. It has no icon and is offered only in a synced session with
 * FeatureFlags.allowsImageExport set.
 */
package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.FeatureFlags;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class ConfigureTaggedValuesAction extends ToolbarAction {
  public ConfigureTaggedValuesAction() {
    super('C');
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Configure Default Tagged Values...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().showDefaultTaggedValues();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    // Both conditions are evaluated on every call.
    return (SyncPlugin.getInstance().isSessionSynced()) && FeatureFlags.allowsImageExport;
  }
}
