/*
 * Toolbar action labelled with a translated prefix followed by the application title, showing the
 * medium application icon; triggering it calls activateExpandAll on the host toolbar.
 */
package v.modeltree;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import app.galriza.NavigatorToolBar;
import app.config.AppSettings;
import app.i18n.LanguageManager;

public class UpdateTypeAction extends AbstractAction {
    private NavigatorToolBar host;
    private static final String UPDATE_PREFIX =
                    LanguageManager.getInstance().translate("Update ");
    private static final String UPDATE_TOOLTIP_PREFIX = UPDATE_PREFIX;
    
    public UpdateTypeAction(final NavigatorToolBar host) {
        this.host = host;
        AppSettings as = AppSettings.getInstance();
        // With title T and an unchanged translation the name and tooltip read Update T, the space
        // coming from the key.
        putValue(Action.NAME, UPDATE_PREFIX + as.getTitle());
        putValue(Action.SHORT_DESCRIPTION, UPDATE_TOOLTIP_PREFIX + as.getTitle());
        putValue(Action.SMALL_ICON, AppSettings.getInstance().getMediumIcon());
    }
    
    public void actionPerformed(final ActionEvent e) {
        host.activateExpandAll();
    }
}
