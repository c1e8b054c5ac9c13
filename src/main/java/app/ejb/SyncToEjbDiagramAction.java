/*
 * Asks the workbench action handler to synchronize to the EJB diagram. It is available only when a
 * project is loaded, the session is synced and the EJB flag is set.
 */
package app.ejb;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.orm.AbstractOrmAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;

public class SyncToEjbDiagramAction extends AbstractOrmAction {

  public SyncToEjbDiagramAction() {
    super("Synchronize to EJB Diagram", "icons/JALTATOR/toolbar/EJB/SyncToEJB.png");
  }

  @Override
  public void perform(AnActionEvent event) {
    SyncPlugin.getInstance().getApplication().getWorkbench().getActionHandler().synchronizeToEjbDiagram();
  }

  @Override
  protected boolean isFeatureEnabled() {
    return PlatformFlags.ejbEnabled;
  }
}
