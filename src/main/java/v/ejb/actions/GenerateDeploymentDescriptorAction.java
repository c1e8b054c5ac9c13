/*
 * Asks the project's action handler to generate the deployment descriptor. Like the other EJB
 * actions, it can run only during an opening project session with the EJB flag on.
 */
package v.ejb.actions;

import java.awt.event.ActionEvent;

import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import v.orm.actions.AbstractOrmAction;
import app.altalix.IconLoader;

public class GenerateDeploymentDescriptorAction extends AbstractOrmAction {
    public GenerateDeploymentDescriptorAction() {
        super(LanguageManager.getInstance().translate("Generate Deployment Descriptor..."),
              IconLoader.getIcon("icons/JALTATOR/toolbar/EJB/GenerateDeploymentDescriptor.png"));
        setMnemonicKey('G');
    }

    @Override
    protected void performAction(ActionEvent e) {
        ActiveContext.getInstance().getProject().getActionHandler().generateDeploymentDescriptor();
    }

    @Override
    protected boolean isFeatureEnabled() {
        return PlatformFlags.ejbEnabled;
    }
}
