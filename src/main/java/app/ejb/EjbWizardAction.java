/*
 * Opens the EJB wizards through the workbench action handler. It is available only with a loaded
 * project, a synced session and the EJB flag set, and it shares its label with the ORM wizards
 * action.
 */
package app.ejb;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.orm.AbstractOrmAction;
import app.diagram.file.SyncPlugin;
import app.config2.PlatformFlags;

public class EjbWizardAction extends AbstractOrmAction {

  public EjbWizardAction() {
    super("Wizards...", "icons/JALTATOR/toolbar/EJB/EJBWizard.png");
  }

  @Override
  public void perform(AnActionEvent event) {
    SyncPlugin.getInstance().getApplication().getWorkbench().getActionHandler().showEjbWizards();
  }

  @Override
  protected boolean isFeatureEnabled() {
    return PlatformFlags.ejbEnabled;
  }
}
