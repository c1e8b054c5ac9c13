/*
 * Toolbar action with mnemonic 'S' and no icon that opens the style settings. Unlike the other
 * entries, its click goes to the presenter's style handler rather than to the controller.
 */
package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class StyleAction2 extends ToolbarAction {
  public StyleAction2() {
    super('S');
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Style...");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getStyleHandler().showStyle();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    // The result equals isSessionSynced(); no flag gates this entry.
    if (SyncPlugin.getInstance().isSessionSynced()) {
      return true;
    } else {
      return false;
    }
  }
}
