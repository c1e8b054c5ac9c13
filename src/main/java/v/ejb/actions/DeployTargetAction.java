/*
 * Menu action bound to one deploy target. Its label is the target's name passed through the
 * translator, and running it asks the project's action handler to deploy to that target. It is
 * gated by the EJB flag.
 */
package v.ejb.actions;

import java.awt.event.ActionEvent;

import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import v.api.Identifiable;
import v.orm.actions.AbstractOrmAction;
import app.altalix.IconLoader;

public class DeployTargetAction extends AbstractOrmAction {
    private final Identifiable target;

    public DeployTargetAction(Identifiable target) {
        // The target must be non-null, because its name is read while building the label.
        super(LanguageManager.getInstance().translate(target.getName()),
              IconLoader.getIcon("icons/toolbar/empty.gif"));
        this.target = target;
    }

    @Override
    protected void performAction(ActionEvent e) {
        ActiveContext.getInstance().getProject().getActionHandler().deployTo(target);
    }

    @Override
    protected boolean isFeatureEnabled() {
        return PlatformFlags.ejbEnabled;
    }
}
