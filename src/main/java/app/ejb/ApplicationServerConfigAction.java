/*
 * Opens the application server configuration through the workbench action handler. The inherited
 * availability rule also requires the EJB flag.
 */
package app.ejb;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.orm.AbstractOrmAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;

public class ApplicationServerConfigAction extends AbstractOrmAction {

  public ApplicationServerConfigAction() {
    // The 'A' accelerator goes to the three-argument base constructor, and the label is translated
    // whenever the text is read.
    super("Application Server Configuration...", 'A', "icons/JALTATOR/toolbar/EJB/ApplicationServerConfig.png");
  }

  @Override
  public void perform(AnActionEvent event) {
    SyncPlugin.getInstance().getApplication().getWorkbench().getActionHandler().showApplicationServerConfiguration();
  }

  @Override
  protected boolean isFeatureEnabled() {
    return PlatformFlags.ejbEnabled;
  }
}
