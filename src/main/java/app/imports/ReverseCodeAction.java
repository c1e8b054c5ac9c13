/*
 * Toolbar action that asks the controller to reverse code into the model. It shares the code
 * engineering platform flag with the code generation entry and also needs a synced session.
 */
package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class ReverseCodeAction extends ToolbarAction {
  public ReverseCodeAction() {
    super('R', "icons/JALTATOR/toolbar/ReverseStateCode.png");
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Reverse Code...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().reverseCode();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    // The flag is tested first, so with code engineering off the session is never checked.
    if (!PlatformFlags.codeEngineeringEnabled) return false;
    return SyncPlugin.getInstance().isSessionSynced();
  }
}
