/*
 * Toolbar action that asks the controller to generate a REST API. It is offered only when the REST
 * API platform flag is on and the session is synced.
 */
package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class GenerateRestApiAction2 extends ToolbarAction {
  public GenerateRestApiAction2() {
    super('E', "icons/JALTATOR/toolbar/GenerateRestAPI.png");
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Generate REST API...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().generateRestApi();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    // The flag is tested first, so with the feature off the method returns false without touching
    // the plugin singleton.
    if (!PlatformFlags.restApiEnabled) return false;
    return SyncPlugin.getInstance().isSessionSynced();
  }
}
