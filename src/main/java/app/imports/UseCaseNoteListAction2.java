package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

/**
 * Toolbar action that opens the use case note list through the controller. It is offered only when
 * the use case note list platform flag is on and the session is synced.
 */
public class UseCaseNoteListAction2 extends ToolbarAction {
  public UseCaseNoteListAction2() {
    super('N', "icons/JALTATOR/diagram/UseCaseNoteList.png");
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Use Case Note List");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().showUseCaseNoteList();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    // The flag comes first, so the plugin is not consulted while the feature is off.
    return PlatformFlags.useCaseNoteListEnabled && SyncPlugin.getInstance().isSessionSynced();
  }
}
