/*
 * Toolbar action labelled "Shape Editor..." that opens AltaLix through the controller when
 * clicked. It is offered only while the session is synced and the AltaLix platform flag is on.
 */
package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class AltaLixAction2 extends ToolbarAction {
  public AltaLixAction2() {
    super('S', "icons/AltaLix/AltaLixLogo16.png");
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Shape Editor...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().showAltaLix();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    // Both values are read afresh on every call; the action keeps no state of its own.
    return SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.altaLixEnabled;
  }
}
