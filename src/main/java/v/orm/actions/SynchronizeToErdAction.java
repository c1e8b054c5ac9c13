/*
 * Asks the project's action handler to synchronize to the entity relationship diagram. It is gated
 * by the ORM synchronize flag, which the EJB subclass replaces with the EJB flag.
 */
package v.orm.actions;

import java.awt.event.ActionEvent;

import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.altalix.IconLoader;

public class SynchronizeToErdAction extends AbstractOrmAction {
    public SynchronizeToErdAction() {
        super(LanguageManager.getInstance().translate("Synchronize to Entity Relationship Diagram"),
              IconLoader.getIcon("icons/JALTATOR/toolbar/ORM/SyncToERD.png"));
        setMnemonicKey('E');
    }

    @Override
    protected boolean isFeatureEnabled() {
        return PlatformFlags.ormSynchronizeEnabled;
    }

    @Override
    protected void performAction(ActionEvent e) {
        ActiveContext.getInstance().getProject().getActionHandler().synchronizeToErd();
    }
}
