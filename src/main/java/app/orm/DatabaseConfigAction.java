/*
 * Opens the database configuration through the workbench action handler when databaseConfigEnabled
 * is set, on top of the inherited project and session checks. DatabaseConfigEjbAction reuses this
 * but swaps in the EJB flag.
 */
package app.orm;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;

public class DatabaseConfigAction extends AbstractOrmAction {

  public DatabaseConfigAction() {
    super("Database Configuration...", "icons/JALTATOR/toolbar/ORM/DatabaseOptions.png");
  }

  @Override
  public void perform(AnActionEvent event) {
    SyncPlugin.getInstance().getApplication().getWorkbench().getActionHandler().showDatabaseConfiguration();
  }

  @Override
  protected boolean isFeatureEnabled() {
    return PlatformFlags.databaseConfigEnabled;
  }
}
