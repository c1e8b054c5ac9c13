/*
 * Calls the action handler's reverseDatabase, gated by ormEnabled on top of the inherited project
 * and session checks. ReverseDatabaseEjbAction keeps this behavior but checks the EJB flag.
 */
package app.orm;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;

public class ReverseDatabaseAction extends AbstractOrmAction {

  public ReverseDatabaseAction() {
    super("Reverse Database...", "icons/JALTATOR/toolbar/ORM/ReverseDatabase.png");
  }

  @Override
  public void perform(AnActionEvent event) {
    SyncPlugin.getInstance().getApplication().getWorkbench().getActionHandler().reverseDatabase();
  }

  @Override
  protected boolean isFeatureEnabled() {
    return PlatformFlags.ormEnabled;
  }
}
