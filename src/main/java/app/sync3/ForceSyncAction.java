/*
 * Variant of SyncAction with its own icon and label. Its sync step stashes through the UML
 * controller's version control and then shows the history, where the base step only shows the
 * history.
 */
package app.sync3;

import app.i18n.LanguageManager;
import app.view.SdeApplication;

public class ForceSyncAction extends SyncAction {

    /**
     * Constructor.
     */
    public ForceSyncAction() {
        super("icons/JALTATOR/toolbar/ForceSyncToIntelliJIDEA.png");
    }

    /*
     * @see ToolbarAction#getBaseText()
     */
    @Override
    protected String getBaseText() {

        // Set default text
        return LanguageManager.getInstance().translate("Force Update Code");
    }

    /*
     * @see SyncAction#syncCode()
     */
    @Override
    protected void syncCode() {
        SdeApplication.getInstance().getUmlController().getVersionControl().stash();
        SdeApplication.getInstance().getUmlController().getVersionControl().showHistory();
    }
}
