/*
 * Asks the project's action handler to reverse Java classes. It can run only during an opening
 * project session with the ORM flag on, and it appears in the ORM menu when its Hibernate path is
 * configured.
 */
package v.orm.actions;

import java.awt.event.ActionEvent;

import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.altalix.IconLoader;

public class ReverseJavaClassesAction extends AbstractOrmAction {
    public ReverseJavaClassesAction() {
        super(LanguageManager.getInstance().translate("Reverse Java Classes..."),
              IconLoader.getIcon("icons/JALTATOR/toolbar/ORM/ReverseJavaClasses.png"));
        setMnemonicKey('J');
    }

    @Override
    protected boolean isFeatureEnabled() {
        return PlatformFlags.ormEnabled;
    }

    @Override
    protected void performAction(ActionEvent e) {
        ActiveContext.getInstance().getProject().getActionHandler().reverseJavaClasses();
    }
}
