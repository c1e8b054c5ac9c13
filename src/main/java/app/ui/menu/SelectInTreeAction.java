/*
 * Menu action that casts the owning menu's element to AnalysisElementShape, takes its analysis
 * model element, and selects it in the tree model of that element's own model repository.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.model.ModelElement3;
import app.shape.AnalysisElementShape;

/**
 * Selects the analysis model element in the model tree
 */
class SelectInTreeAction extends ActionBase{
    final AnalysisModelElementMenu owner;

    SelectInTreeAction(AnalysisModelElementMenu owner){
        this.owner = owner;
    }

    public void performAction(VPAction action, VPContext context, ActionEvent e) {
        ModelElement3 me = ((AnalysisElementShape)owner.element).getAnalysisModelElement();
        me.getModelRepository().getTreeModel().selectInTree(new ModelElement3[]{me});
    }
}
