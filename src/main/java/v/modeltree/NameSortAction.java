/*
 * Toolbar action that calls onModeChanged on the host with value 1. Its name and tooltip use the
 * diagram-element by-name wording for an EvneRen tree and the plain by-name wording otherwise,
 * each set with a localizer that repeats the same lookup later.
 */
package v.modeltree;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import app.galriza.MenuLabels;
import app.galriza.NavigatorToolBar;
import app.diagram.tree.EvneRen;
import app.altalix.IconLoader;

public class NameSortAction extends AbstractAction {
    private NavigatorToolBar host;
    
    public NameSortAction(final NavigatorToolBar host) {
        this.host = host;
        // In the EvneRen branch the tooltip localizer is NameSortTipLocalizer; the plain branch
        // uses NameSortTipLocalizerPlain, so each refreshes the wording its own branch chose.
        if(host.getTree() instanceof EvneRen) {
            putValue(Action.NAME, MenuLabels.getSortDiagramElementByNameLabel(new NameSortModelNameLocalizer(this)));
            putValue(Action.SHORT_DESCRIPTION, MenuLabels.getSortDiagramElementByNameLabel(new NameSortTipLocalizer(this)));
        } else {
            putValue(Action.NAME, MenuLabels.getSortByNameLabel(new NameSortNameLocalizer(this)));
            putValue(Action.SHORT_DESCRIPTION, MenuLabels.getSortByNameLabel(new NameSortTipLocalizerPlain(this)));
        }
        putValue(Action.SMALL_ICON, IconLoader.load("icons/JALTATOR/toolbar/NameSort.png"));
    }
    
    public void actionPerformed(final ActionEvent e) {
        // Kick off the code to switch to name sort mode
        host.onModeChanged((byte) 1);        
    }
}
