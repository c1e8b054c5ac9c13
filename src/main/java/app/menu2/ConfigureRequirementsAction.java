/*
 * Menu action that calls configureRequirements on the active project's controller. It needs two
 * separate switches, PlatformFlags.requirementsEnabled and FeatureFlags.requirementsSupported, and
 * also a session that isOpening.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.config2.FeatureFlags;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;

public class ConfigureRequirementsAction extends MnemonicAction {

    public ConfigureRequirementsAction() {
        super(LanguageManager.getInstance().translate("Configure Requirements..."), IconLoader.loadIcon("icons/toolbar/empty.gif")); // NOI18N
        setMnemonicKey('C');
    }

    @Override
    protected boolean canRun() {
        // Either flag being off is enough to refuse, and ProjectSession is consulted only when
        // both flags are on.
        if (!PlatformFlags.requirementsEnabled || !FeatureFlags.requirementsSupported) {
            return false;
        }
        return ProjectSession.getInstance().isOpening();
    }

    @Override
    protected void performAction(ActionEvent evt) {
        ActiveContext.getInstance().getProject().getController().configureRequirements();
    }
}
