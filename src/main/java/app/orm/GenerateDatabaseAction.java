/*
 * Triggers database generation through the workbench action handler, gated by ormEnabled on top of
 * the inherited project and session checks. GenerateDatabaseEjbAction keeps this behavior but
 * checks the EJB flag.
 */
package app.orm;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;

public class GenerateDatabaseAction extends AbstractOrmAction {

  public GenerateDatabaseAction() {
    super("Generate Database...", "icons/JALTATOR/toolbar/ORM/GenerateDatabase.png");
  }

  @Override
  public void perform(AnActionEvent event) {
    SyncPlugin.getInstance().getApplication().getWorkbench().getActionHandler().generateDatabase();
  }

  @Override
  protected boolean isFeatureEnabled() {
    return PlatformFlags.ormEnabled;
  }
}
