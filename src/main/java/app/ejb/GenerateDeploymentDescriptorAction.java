/*
 * Asks the workbench action handler to generate the deployment descriptor, with 'D' as the
 * accelerator. It is available only when a project is loaded, the session is synced and the EJB
 * flag is set.
 */
package app.ejb;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.orm.AbstractOrmAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;

public class GenerateDeploymentDescriptorAction extends AbstractOrmAction {

  public GenerateDeploymentDescriptorAction() {
    super("Generate Deployment Descriptor...", 'D', "icons/JALTATOR/toolbar/EJB/GenerateDeploymentDescriptor.png");
  }

  @Override
  public void perform(AnActionEvent event) {
    SyncPlugin.getInstance().getApplication().getWorkbench().getActionHandler().generateDeploymentDescriptor();
  }

  @Override
  protected boolean isFeatureEnabled() {
    return PlatformFlags.ejbEnabled;
  }
}
