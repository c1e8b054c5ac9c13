/*
 * Asks the project's action handler to reverse Hibernate. It can run only during an opening
 * project session with the ORM flag on, and it appears in the ORM menu when its Hibernate path is
 * configured.
 */
package v.orm.actions;

import java.awt.event.ActionEvent;

import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.altalix.IconLoader;

public class ReverseHibernateAction extends AbstractOrmAction {
    public ReverseHibernateAction() {
        super(LanguageManager.getInstance().translate("Reverse Hibernate..."),
              IconLoader.getIcon("icons/JALTATOR/toolbar/ORM/ReverseHibernate.png"));
        setMnemonicKey('H');
    }

    @Override
    protected boolean isFeatureEnabled() {
        return PlatformFlags.ormEnabled;
    }

    @Override
    protected void performAction(ActionEvent e) {
        ActiveContext.getInstance().getProject().getActionHandler().reverseHibernate();
    }
}
