/*
 * Asks the project's action handler to synchronize to the class diagram. It is gated by the ORM
 * synchronize flag rather than the general ORM flag, after an opening project session is
 * confirmed.
 */
package v.orm.actions;

import java.awt.event.ActionEvent;

import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.altalix.IconLoader;

public class SynchronizeToClassDiagramAction extends AbstractOrmAction {
    public SynchronizeToClassDiagramAction() {
        super(LanguageManager.getInstance().translate("Synchronize to Class Diagram"),
              IconLoader.getIcon("icons/JALTATOR/toolbar/ORM/SyncToClassDiagram.png"));
        setMnemonicKey('C');
    }

    @Override
    protected boolean isFeatureEnabled() {
        return PlatformFlags.ormSynchronizeEnabled;
    }

    @Override
    protected void performAction(ActionEvent e) {
        ActiveContext.getInstance().getProject().getActionHandler().synchronizeToClassDiagram();
    }
}
