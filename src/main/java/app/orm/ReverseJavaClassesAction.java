/*
 * Calls the action handler's reverseJavaClasses through the workbench. It is available only when a
 * project is loaded, the session is synced and ormEnabled is set.
 */
package app.orm;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;

public class ReverseJavaClassesAction extends AbstractOrmAction {

  public ReverseJavaClassesAction() {
    super("Reverse Java Classes...", "icons/JALTATOR/toolbar/ORM/ReverseJavaClasses.png");
  }

  @Override
  public void perform(AnActionEvent event) {
    SyncPlugin.getInstance().getApplication().getWorkbench().getActionHandler().reverseJavaClasses();
  }

  @Override
  protected boolean isFeatureEnabled() {
    return PlatformFlags.ormEnabled;
  }
}
