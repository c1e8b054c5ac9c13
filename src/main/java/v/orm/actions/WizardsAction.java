/*
 * Asks the project's action handler to show the ORM wizards. It can run only while a project
 * session is opening and the ORM flag is set, and it is placed first in the ORM menu when
 * configured.
 */
package v.orm.actions;

import java.awt.event.ActionEvent;

import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.altalix.IconLoader;

public class WizardsAction extends AbstractOrmAction {
    public WizardsAction() {
        super(LanguageManager.getInstance().translate("Wizards..."),
              IconLoader.getIcon("icons/JALTATOR/toolbar/ORM/Wizards.png"));
        setMnemonicKey('W');
    }

    @Override
    protected boolean isFeatureEnabled() {
        return PlatformFlags.ormEnabled;
    }

    @Override
    protected void performAction(ActionEvent e) {
        ActiveContext.getInstance().getProject().getActionHandler().showOrmWizards();
    }
}
