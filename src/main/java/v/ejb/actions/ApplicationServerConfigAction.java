/*
 * Menu action that asks the current project's action handler to show the application server
 * configuration. It can run only while a project session is opening and the EJB flag is set.
 */
package v.ejb.actions;

import java.awt.event.ActionEvent;

import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import v.orm.actions.AbstractOrmAction;
import app.altalix.IconLoader;

public class ApplicationServerConfigAction extends AbstractOrmAction {
    public ApplicationServerConfigAction() {
        // The label key goes through the translator, so the menu shows localized text.
        super(LanguageManager.getInstance().translate("Application Server Configuration..."),
              IconLoader.getIcon("icons/JALTATOR/toolbar/EJB/ApplicationServerConfig.png"));
        setMnemonicKey('A');
    }

    @Override
    protected void performAction(ActionEvent e) {
        ActiveContext.getInstance().getProject().getActionHandler().showApplicationServerConfiguration();
    }

    @Override
    protected boolean isFeatureEnabled() {
        return PlatformFlags.ejbEnabled;
    }
}
