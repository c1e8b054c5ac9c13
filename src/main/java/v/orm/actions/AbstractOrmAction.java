/*
 * Base for the ORM and EJB menu actions. It refuses to run while no project session is opening,
 * then defers to the subclass's feature flag.
 */
package v.orm.actions;

import javax.swing.Icon;

import app.menu3.ProjectSession;
import actions2.MnemonicAction;

public abstract class AbstractOrmAction extends MnemonicAction {
    public AbstractOrmAction(String name, Icon icon) {
        super(name, icon, true);
    }

    @Override
    protected boolean canRun() {
        if (!ProjectSession.getInstance().isOpening()) return false;
        return isFeatureEnabled();
    }

    protected abstract boolean isFeatureEnabled();
}
