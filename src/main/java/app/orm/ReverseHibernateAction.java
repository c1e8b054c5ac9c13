/*
 * Calls the action handler's reverseHibernate through the workbench. It is available only when a
 * project is loaded, the session is synced and ormEnabled is set.
 */
package app.orm;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;

public class ReverseHibernateAction extends AbstractOrmAction {

  public ReverseHibernateAction() {
    super("Reverse Hibernate...", "icons/JALTATOR/toolbar/ORM/ReverseHibernate.png");
  }

  @Override
  public void perform(AnActionEvent event) {
    SyncPlugin.getInstance().getApplication().getWorkbench().getActionHandler().reverseHibernate();
  }

  @Override
  protected boolean isFeatureEnabled() {
    return PlatformFlags.ormEnabled;
  }
}
