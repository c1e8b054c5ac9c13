/*
 * Shows the database configuration through the project's action handler. It is gated by a database
 * configuration flag of its own rather than the general ORM flag. The EJB menu uses a subclass
 * that checks the EJB flag instead.
 */
package v.orm.actions;

import java.awt.event.ActionEvent;

import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.altalix.IconLoader;

public class DatabaseConfigurationAction extends AbstractOrmAction {
    public DatabaseConfigurationAction() {
        super(LanguageManager.getInstance().translate("Database Configuration..."),
              IconLoader.getIcon("icons/JALTATOR/toolbar/ORM/DatabaseOptions.png"));
        setMnemonicKey('D');
    }

    @Override
    protected boolean isFeatureEnabled() {
        return PlatformFlags.databaseConfigurationEnabled;
    }

    @Override
    protected void performAction(ActionEvent e) {
        ActiveContext.getInstance().getProject().getActionHandler().showDatabaseConfiguration();
    }
}
