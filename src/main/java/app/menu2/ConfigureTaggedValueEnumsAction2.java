/*
 * Menu action that calls configureTaggedValueEnums on the active project's controller. canRun
 * returns true only when the session isOpening and FeatureFlags.allowsPdfExport is set, and it
 * checks them in that order.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.config2.FeatureFlags;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;

public class ConfigureTaggedValueEnumsAction2 extends MnemonicAction {

    public ConfigureTaggedValueEnumsAction2() {
        super(LanguageManager.getInstance().translate("Configure Tagged Value Enumerations..."), IconLoader.loadIcon("icons/toolbar/empty.gif")); // NOI18N
        setMnemonicKey('E');
    }

    @Override
    protected boolean canRun() {
        // The early return means the feature flag is read only for a session that isOpening.
        if (!ProjectSession.getInstance().isOpening()) {
            return false;
        }
        if (!FeatureFlags.allowsPdfExport) {
            return false;
        }
        return true;
    }

    @Override
    protected void performAction(ActionEvent evt) {
        ActiveContext.getInstance().getProject().getController().configureTaggedValueEnums();
    }
}
