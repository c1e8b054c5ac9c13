/*
 * Asks the project's action handler to generate the database and is gated by the ORM flag. The EJB
 * subclass keeps this label, icon and behavior but checks the EJB flag instead.
 */
package v.orm.actions;

import java.awt.event.ActionEvent;

import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.altalix.IconLoader;

public class GenerateDatabaseAction extends AbstractOrmAction {
    public GenerateDatabaseAction() {
        super(LanguageManager.getInstance().translate("Generate Database..."),
              IconLoader.getIcon("icons/JALTATOR/toolbar/ORM/GenerateDatabase.png"));
        setMnemonicKey('B');
    }

    @Override
    protected boolean isFeatureEnabled() {
        return PlatformFlags.ormEnabled;
    }

    @Override
    protected void performAction(ActionEvent e) {
        ActiveContext.getInstance().getProject().getActionHandler().generateDatabase();
    }
}
