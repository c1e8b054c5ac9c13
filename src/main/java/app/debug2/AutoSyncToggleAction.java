/*
 * Swing action that flips the project state's save-enabled flag and relabels itself to match.
 * Swing calls isEnabled to decide whether the action is enabled, and each such call also swaps the
 * label between the cached enable and disable names based on the current flag. As a result, the
 * menu text describes what the next click will do.
 */
package app.debug2;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.mitatec.ProjectState;
import app.menu3.ProjectSession;
import app.altalix.IconLoader;

public class AutoSyncToggleAction extends AbstractAction {

    /**
     * Translated labels are cached once so isEnabled can match the current name by equality.
     */
    private String enabledName;
    private String disabledName;

    public AutoSyncToggleAction() {
        super(LanguageManager.getInstance().translate("Enable Auto Synchronization"),
                IconLoader.loadIcon("icons/toolbar/empty.gif"));
        enabledName = LanguageManager.getInstance().translate("Enable Auto Synchronization");
        disabledName = LanguageManager.getInstance().translate("Disable Auto Synchronization");        
    }

    /**
     * Returns false when the enabledS flag is off or no session is opening. Otherwise it returns
     * true after syncing the label: with saving enabled and the enable label showing, the label
     * becomes the disable label.
     */
    @Override
    public boolean isEnabled() {
        if (!PlatformFlags.enabledS) {
            return false;
        }

        if (!ProjectSession.getInstance().isOpening()) {
            return false;
        }

        // The label is compared against the two cached strings (the constructor's initial one is
        // the enabled name), so any other name is left untouched.
        String name = getValue(Action.NAME).toString();
        if (name.equals(enabledName) && ProjectState.getInstance().isSaveEnabled()) {
            putValue(Action.NAME, disabledName);
        }
        if (name.equals(disabledName) && !ProjectState.getInstance().isSaveEnabled()) {
            putValue(Action.NAME, enabledName);
        }

        return true;
    }

    /**
     * Only the flag changes here; the label catches up on the next isEnabled call.
     */
    public void actionPerformed(ActionEvent e) {
        ProjectState.getInstance().setSaveEnabled(!ProjectState.getInstance().isSaveEnabled());
    }
}
