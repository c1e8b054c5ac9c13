/*
 * Toolbar action with one fixed translated caption used as both name and tooltip; triggering it
 * calls activateCollapseAll on the host toolbar.
 */
package v.modeltree;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import app.galriza.NavigatorToolBar;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;

public class ForceUpdateModelAction extends AbstractAction {
    private NavigatorToolBar host = null;
    /**
     * Translated once, when the class initialises, so every instance shares this text and later
     * language changes do not alter it.
     */
    private static final String FORCE_UPDATE_TEXT =
                    LanguageManager.getInstance().translate("Force Update Model Element");
    
    public ForceUpdateModelAction(final NavigatorToolBar host) {
        this.host = host;
        putValue(Action.NAME, FORCE_UPDATE_TEXT);
        putValue(Action.SHORT_DESCRIPTION, FORCE_UPDATE_TEXT);
        putValue(Action.SMALL_ICON,
                        IconLoader.load("icons/JALTATOR/toolbar/ForceUpdateModel.png"));
    }

    public void actionPerformed(final ActionEvent e) {
        host.activateCollapseAll();
    }
}
