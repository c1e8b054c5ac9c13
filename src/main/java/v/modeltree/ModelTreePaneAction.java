/*
 * Toolbar action that calls onModeChanged on the host with value 0. Its name and tooltip use the
 * diagram-element sort wording when the host tree is an EvneRen and the plain customized-sort
 * wording otherwise, each lookup carrying a localizer of the matching kind.
 */
package v.modeltree;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import app.galriza.MenuLabels;
import app.galriza.NavigatorToolBar;
import app.diagram.tree.EvneRen;
import app.altalix.IconLoader;

public class ModelTreePaneAction extends AbstractAction {
    private NavigatorToolBar host;
    
    public ModelTreePaneAction(final NavigatorToolBar host) {
        // The tree type is checked once here, so the wording follows the tree the host had when
        // this action was built.
        this.host = host;
        // EvneRen hosts get diagram-element wording; other trees get the plain labels.
        if(host.getTree() instanceof EvneRen) {
            putValue(Action.NAME, MenuLabels.getSortDiagramElementCustomizedLabel(new ModelTreePaneModelNameLocalizer(this)));
            putValue(Action.SHORT_DESCRIPTION, MenuLabels.getSortDiagramElementCustomizedLabel(new ModelTreePaneModelTipLocalizer(this)));
        } else {
            putValue(Action.NAME, MenuLabels.getSortCustomizedLabel(new ModelTreePaneNameLocalizer(this)));
            putValue(Action.SHORT_DESCRIPTION, MenuLabels.getSortCustomizedLabel(new ModelTreePaneTipLocalizer(this)));
        }
        putValue(Action.SMALL_ICON, IconLoader.load("icons/JALTATOR/toolbar/ModelTreePane.png"));
    }
    
    /**
     * The name-sort action passes 1 and the type-sort action passes 2 to the same method.
     */
    public void actionPerformed(final ActionEvent e) {
        // Kick off the code to switch to model tree pane
        host.onModeChanged((byte) 0);
    }
}
