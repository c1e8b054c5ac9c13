/*
 * Package-private action that asks the project's action handler to show the EJB wizards. It can
 * run only while a project session is opening and the EJB flag is set.
 */
package v.ejb.actions;

import java.awt.event.ActionEvent;

import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import v.orm.actions.AbstractOrmAction;
import app.altalix.IconLoader;

class EjbWizardsAction extends AbstractOrmAction {
    public EjbWizardsAction() {
        super(LanguageManager.getInstance().translate("Wizards..."),
                IconLoader.getIcon("icons/JALTATOR/toolbar/EJB/EJBWizard.png"));
        setMnemonicKey('W');
    }

    @Override
    protected boolean isFeatureEnabled() {
        return PlatformFlags.ejbEnabled;
    }

    @Override
    protected void performAction(ActionEvent e) {
        ActiveContext.getInstance().getProject().getActionHandler().showEjbWizards();
    }
}
