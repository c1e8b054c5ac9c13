/*
 * Toolbar action whose name and tooltip are the expand label passed through
 * LanguageManager.translate, each lookup carrying its own localizer bound to this action;
 * triggering it calls collapseSelected on the host toolbar.
 */
package v.modeltree;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import app.galriza.MenuLabels;
import app.galriza.NavigatorToolBar;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;

public class ExpandTreeAction extends AbstractAction {
    private NavigatorToolBar host;
    
    public ExpandTreeAction(final NavigatorToolBar host) {
        this.host = host;
        // Unlike the collapse action, the looked-up label is translated again before it is stored.
        putValue(Action.NAME,
                        LanguageManager.getInstance().translate(
                                        MenuLabels.getExpandLabel(new ExpandTreeNameLocalizer(this))));
        putValue(Action.SHORT_DESCRIPTION, LanguageManager.getInstance().translate(MenuLabels.getExpandLabel(new ExpandTreeTipLocalizer(this))));
        putValue(Action.SMALL_ICON, IconLoader.load("icons/toolbar/ExpandTree.png"));
    }
    
    public void actionPerformed(final ActionEvent e) {
        host.collapseSelected();
    }
}
