package app.imports;

import app.actionbase.ToolbarAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import com.intellij.openapi.actionSystem.AnActionEvent;

/**
 * Toolbar action, shown with the wireframe scenario icon, that opens the storyboard through the
 * controller. It is offered only when the storyboard platform flag is on and the session is
 * synced.
 */
public class StoryboardAction extends ToolbarAction {
  public StoryboardAction() {
    super('W', "icons/JALTATOR/diagram/wireframediagram/WireframeScenario.png");
  }

  @Override
  protected String getBaseText() {
    return LanguageManager.getInstance().translate("Storyboard");
  }

  @Override
  public void perform(AnActionEvent anActionEvent) {
    SyncPlugin.getInstance().getModelRegistry().getPresenter().getController().showStoryboard();
  }

  @Override
  public boolean isAvailable(AnActionEvent anActionEvent) {
    // The flag is evaluated first, so with storyboards off the session is not checked.
    return PlatformFlags.storyboardEnabled && SyncPlugin.getInstance().isSessionSynced();
  }
}
