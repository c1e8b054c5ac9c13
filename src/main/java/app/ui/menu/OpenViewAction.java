/*
 * Menu action that casts the owning menu's element to AnalysisElementShape, fetches its analysis
 * model element, and asks that diagram element to run a fixed action id with it.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.model.ModelElement3;
import app.shape.AnalysisElementShape;

/**
 * Opens the view of the analysis model element
 */
class OpenViewAction extends ActionBase{
    final AnalysisModelElementMenu owner;

    OpenViewAction(AnalysisModelElementMenu owner){
        this.owner = owner;
    }

    public void performAction(VPAction action, VPContext context, ActionEvent e) {
        ModelElement3 me = ((AnalysisElementShape)owner.element).getAnalysisModelElement();
        owner.element.runAction("0OpAlMlVw", me);
    }
}
