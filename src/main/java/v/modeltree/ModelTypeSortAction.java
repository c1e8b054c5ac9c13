package v.modeltree;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import app.galriza.MenuLabels;
import app.galriza.NavigatorToolBar;
import app.diagram.tree.EvneRen;
import app.altalix.IconLoader;

/**
 * Switches the navigator to type sort; label wording depends on whether the host tree is a
 * EvneRen.
 */
public class ModelTypeSortAction extends AbstractAction {
    private NavigatorToolBar host;
    
    public ModelTypeSortAction(final NavigatorToolBar host) {
        this.host = host;
        if(host.getTree() instanceof EvneRen) {
            // Each label call registers a localizer that rewrites the same key when the listener
            // fires.
            putValue(Action.NAME, MenuLabels.getSortDiagramElementByTypeLabel(new ModelTypeSortModelNameLocalizer(this)));
            putValue(Action.SHORT_DESCRIPTION, MenuLabels.getSortDiagramElementByTypeLabel(new ModelTypeSortModelTipLocalizer(this)));
        } else {
            putValue(Action.NAME, MenuLabels.getSortByTypeLabel(new ModelTypeSortNameLocalizer(this)));
            putValue(Action.SHORT_DESCRIPTION, MenuLabels.getSortByTypeLabel(new ModelTypeSortTipLocalizer(this)));
        }
        putValue(Action.SMALL_ICON, IconLoader.load("icons/JALTATOR/toolbar/ModelTypeSort.png"));
    }
    
    public void actionPerformed(final ActionEvent e) {
        // Kick off the code to switch to model type sort mode
        host.onModeChanged((byte) 2);        
    }
}
