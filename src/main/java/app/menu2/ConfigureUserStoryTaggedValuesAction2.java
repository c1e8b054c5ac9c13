/*
 * Menu action that calls configureUserStoryTaggedValues on the active project's controller. canRun
 * returns true only when the session isOpening and FeatureFlags.supportsEditionCheck is set.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.config2.FeatureFlags;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;

public class ConfigureUserStoryTaggedValuesAction2 extends MnemonicAction {

    public ConfigureUserStoryTaggedValuesAction2() {
        super(LanguageManager.getInstance().translate("Configure User Story Tagged Values..."), IconLoader.loadIcon("icons/toolbar/empty.gif")); // NOI18N
        setMnemonicKey('U');
    }

    @Override
    protected boolean canRun() {
        // The session is checked first, so the feature flag is read only once isOpening holds.
        // Each failed check returns false on its own.
        if (!ProjectSession.getInstance().isOpening()) {
            return false;
        }
        if (!FeatureFlags.supportsEditionCheck) {
            return false;
        }
        return true;
    }

    @Override
    protected void performAction(ActionEvent evt) {
        ActiveContext.getInstance().getProject().getController().configureUserStoryTaggedValues();
    }
}
