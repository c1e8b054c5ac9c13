/*
 * Toolbar action whose name and tooltip come from the collapse label lookup, each lookup given its
 * own localizer bound to this action; triggering it calls expandSelected on the host toolbar.
 */
package v.modeltree;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import app.galriza.MenuLabels;
import app.galriza.NavigatorToolBar;
import app.altalix.IconLoader;

public class CollapseTreeAction extends AbstractAction {
    private NavigatorToolBar host;
    
    public CollapseTreeAction(final NavigatorToolBar host) {
        this.host = host;
        putValue(Action.NAME, MenuLabels.getCollapseLabel(new CollapseTreeNameLocalizer(this)));
        putValue(Action.SHORT_DESCRIPTION, MenuLabels.getCollapseLabel(new CollapseTreeTipLocalizer(this)));
        putValue(Action.SMALL_ICON, IconLoader.load("icons/toolbar/CollapseTree.png"));
    }
    
    /**
     * Delegates straight to the host; the action keeps no state of its own.
     */
    public void actionPerformed(final ActionEvent e) {
        host.expandSelected();
    }
}
