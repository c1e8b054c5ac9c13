/*
 * Menu action that calls configureRoundTrip on the active project's controller. It is runnable
 * only while PlatformFlags.roundTripEnabled is set and the session isOpening.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;

public class ConfigureRoundTripAction2 extends MnemonicAction {

    public ConfigureRoundTripAction2() {
        super(LanguageManager.getInstance().translate("Configure Round-trip..."), IconLoader.loadIcon("icons/toolbar/empty.gif")); // NOI18N
        setMnemonicKey('C');
    }

    @Override
    protected boolean canRun() {
        // The flag is tested before the session, so with round-trip disabled ProjectSession is not
        // queried at all.
        if (!PlatformFlags.roundTripEnabled) {
            return false;
        }
        return ProjectSession.getInstance().isOpening();
    }

    @Override
    protected void performAction(ActionEvent evt) {
        ActiveContext.getInstance().getProject().getController().configureRoundTrip();
    }
}
