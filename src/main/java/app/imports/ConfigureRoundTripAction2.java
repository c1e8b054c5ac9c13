/*
 * Toolbar action, shown with the shared empty icon, that opens round-trip configuration through
 * the controller. It is offered only when the round-trip platform flag is on and the session is
 * synced.
 */
package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class ConfigureRoundTripAction2 extends ToolbarAction {
  public ConfigureRoundTripAction2() {
    super('C', "icons/toolbar/empty.gif");
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Configure Round-trip...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().configureRoundTrip();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    // Testing the flag first means that with the flag off the plugin singleton is never consulted.
    if (!PlatformFlags.roundTripEnabled) return false;
    return SyncPlugin.getInstance().isSessionSynced();
  }
}
