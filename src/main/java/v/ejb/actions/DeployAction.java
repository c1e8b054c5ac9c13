/*
 * Opens a deploy dialog seeded with the project's deploy model and, if the dialog reports
 * confirmation, deploys the model it returns. The action is enabled only when EJB is on and the
 * target count given at construction is above zero.
 */
package v.ejb.actions;

import java.awt.event.ActionEvent;

import app.config2.PlatformFlags;
import app.deploy.ui.DeployDialog;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import v.orm.actions.AbstractOrmAction;
import app.altalix.IconLoader;

public class DeployAction extends AbstractOrmAction {
    /**
     * Fixed when the submenu is built and never updated, so a changed model shows up only after
     * the listener rebuilds the submenu with a new action.
     */
    private int targetCount;

    public DeployAction(int targetCount) {
        super(LanguageManager.getInstance().translate("Deploy..."),
              IconLoader.getIcon("icons/toolbar/empty.gif"));
        setMnemonicKey('P');
        this.targetCount = targetCount;
    }

    @Override
    protected void performAction(ActionEvent e) {
        // The model is read again here rather than reusing the count, so the dialog reflects the
        // model at click time.
        DeployDialog dialog = new DeployDialog(ActiveContext.getInstance().getProject().getActionHandler().getDeployModel());
        if (dialog.show()) {
            ActiveContext.getInstance().getProject().getActionHandler().deploy(dialog.getSelectedModel());
        }
    }

    @Override
    protected boolean isFeatureEnabled() {
        return PlatformFlags.ejbEnabled && targetCount > 0;
    }
}
