/*
 * Menu action that asks the active project's controller to show the saved passwords.
 */
package app.menu2;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.altalix.IconLoader;
import java.awt.event.ActionEvent;

public class SavedPasswordsAction extends MnemonicAction {

    public SavedPasswordsAction() {
        super(LanguageManager.getInstance().translate("Saved Passwords..."), IconLoader.loadIcon("icons/toolbar/empty.gif"));
        setMnemonicKey('W');
    }

    @Override
	protected boolean canRun() {
        // Available as soon as the session has started, with no flag consulted, the same rule
        // Project Options uses.
        return ProjectSession.getInstance().isStarted();
    }

    @Override
    protected void performAction(ActionEvent actionEvent) {
        ActiveContext.getInstance().getProject().getController().showSavedPasswords();
    }
}
