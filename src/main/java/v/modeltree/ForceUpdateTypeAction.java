/*
 * Toolbar action labelled with a translated prefix followed by the application title, showing the
 * large application icon; triggering it calls activateExpandOne on the host toolbar.
 */
package v.modeltree;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import app.galriza.NavigatorToolBar;
import app.config.AppSettings;
import app.i18n.LanguageManager;

public class ForceUpdateTypeAction extends AbstractAction {
    private NavigatorToolBar host;
    /**
     * Computed once at class initialisation; the tooltip prefix is the same string.
     */
    private static final String FORCE_UPDATE_PREFIX =
                    LanguageManager.getInstance().translate("Force Update ");
    private static final String FORCE_UPDATE_TOOLTIP_PREFIX =
            FORCE_UPDATE_PREFIX;
    
    public ForceUpdateTypeAction(final NavigatorToolBar host) {
        this.host = host;
        AppSettings as = AppSettings.getInstance();
        // With application title T and a translation that leaves the key unchanged, the name and
        // tooltip both read Force Update T; the trailing space in the key supplies the gap.
        putValue(Action.NAME, FORCE_UPDATE_PREFIX + as.getTitle());
        putValue(Action.SHORT_DESCRIPTION, FORCE_UPDATE_TOOLTIP_PREFIX + as.getTitle());
        putValue(Action.SMALL_ICON, AppSettings.getInstance().getLargeIcon());
    }
    
    public void actionPerformed(final ActionEvent e) {
        host.activateExpandOne();
    }
}
