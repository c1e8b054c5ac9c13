/*
 * Asks the project's action handler to synchronize to the EJB diagram. It can run only while a
 * project session is opening and the EJB flag is set.
 */
package v.ejb.actions;

import java.awt.event.ActionEvent;

import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import v.orm.actions.AbstractOrmAction;
import app.altalix.IconLoader;

public class SynchronizeToEjbDiagramAction extends AbstractOrmAction {
    public SynchronizeToEjbDiagramAction() {
        super(LanguageManager.getInstance().translate("Synchronize to EJB Diagram"),
              IconLoader.getIcon("icons/JALTATOR/toolbar/EJB/SyncToEJB.png"));
        setMnemonicKey('J');
    }

    @Override
    protected void performAction(ActionEvent e) {
        // The project is looked up from the active context on each run, not stored in the action.
        ActiveContext.getInstance().getProject().getActionHandler().synchronizeToEjbDiagram();
    }

    @Override
    protected boolean isFeatureEnabled() {
        return PlatformFlags.ejbEnabled;
    }
}
