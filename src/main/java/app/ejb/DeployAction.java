/*
 * Shows a deploy dialog seeded with the action handler's deploy model. Once the dialog is
 * confirmed, the model selected in it goes back to the handler for deployment.
 */
package app.ejb;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.orm.AbstractOrmAction;
import app.deploy.ui.DeployDialog;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;

public class DeployAction extends AbstractOrmAction {

  private final int index;

  public DeployAction(int index) {
    super("Deploy...", "icons/toolbar/empty.gif");
    this.index = index;
  }

  @Override
  public void perform(AnActionEvent event) {
    DeployDialog deployDialog = new DeployDialog(SyncPlugin.getInstance().getApplication().getWorkbench().getActionHandler().getDeployModel());
    // Deployment runs only when show() returns true, and any other outcome deploys nothing.
    if (deployDialog.show()) {
      SyncPlugin.getInstance().getApplication().getWorkbench().getActionHandler().deploy(deployDialog.getSelectedModel());
    }
  }

  @Override
  protected boolean isFeatureEnabled() {
    // An index of 0 or below keeps the action unavailable even with EJB on. For example, new
    // DeployAction(0) never becomes available.
    return PlatformFlags.ejbEnabled && index > 0;
  }
}
