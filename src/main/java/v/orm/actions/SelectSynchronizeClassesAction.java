/*
 * Asks the project's action handler to select the classes to synchronize. It can run only while a
 * project session is opening and the ORM flag is set, not the ORM synchronize flag.
 */
package v.orm.actions;

import java.awt.event.ActionEvent;

import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.altalix.IconLoader;

public class SelectSynchronizeClassesAction extends AbstractOrmAction {
    public SelectSynchronizeClassesAction() {
        super(LanguageManager.getInstance().translate("Select Synchronize Classes..."),
              IconLoader.getIcon("icons/toolbar/empty.gif"));
        setMnemonicKey('L');
    }

    @Override
    protected boolean isFeatureEnabled() {
        return PlatformFlags.ormEnabled;
    }

    @Override
    protected void performAction(ActionEvent e) {
        ActiveContext.getInstance().getProject().getActionHandler().selectSynchronizeClasses();
    }
}
