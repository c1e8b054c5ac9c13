/*
 * Asks the project's action handler to reverse a database. It is enabled only while a project
 * session is opening and the ORM flag is set. The EJB menu reuses it through a subclass that
 * checks the EJB flag.
 */
package v.orm.actions;

import java.awt.event.ActionEvent;

import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.altalix.IconLoader;

public class ReverseDatabaseAction extends AbstractOrmAction {
    public ReverseDatabaseAction() {
        super(LanguageManager.getInstance().translate("Reverse Database..."),
              IconLoader.getIcon("icons/JALTATOR/toolbar/ORM/ReverseDatabase.png"));
        setMnemonicKey('R');
    }

    @Override
    protected boolean isFeatureEnabled() {
        return PlatformFlags.ormEnabled;
    }

    @Override
    protected void performAction(ActionEvent e) {
        ActiveContext.getInstance().getProject().getActionHandler().reverseDatabase();
    }
}
