/*
 * Toolbar action with one fixed translated caption used as both name and tooltip; triggering it
 * calls activateCollapseOne on the host toolbar.
 */
package v.modeltree;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import app.galriza.NavigatorToolBar;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;

public class UpdateModelAction2 extends AbstractAction {
    private NavigatorToolBar host = null;
    /**
     * Translated once at class initialisation and shared by every instance.
     */
    private static final String UPDATE_TEXT =
                    LanguageManager.getInstance().translate("Update UML Model Element");
    
    public UpdateModelAction2(final NavigatorToolBar host) {
        this.host = host;
        putValue(Action.NAME, UPDATE_TEXT);
        putValue(Action.SHORT_DESCRIPTION, UPDATE_TEXT);
        putValue(Action.SMALL_ICON, IconLoader.load("icons/JALTATOR/toolbar/UpdateModel.png"));
    }

    public void actionPerformed(final ActionEvent e) {
        host.activateCollapseOne();
    }
}
