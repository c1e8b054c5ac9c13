/*
 * Menu action whose only work, when triggered, is to ask its owner's command object to run the
 * "Analyse Logical View" analysis with four fixed flags.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;

class AnalysisMenuAction extends ActionBase {

    final AnalysisActions owner;

    AnalysisMenuAction(AnalysisActions owner) {
        super();
        this.owner = owner;
    }

    public void performAction(VPAction action, VPContext actionContext, ActionEvent e) {
        owner.commands.runAnalysis("Analyse Logical View", false, false, true, false);
    }

}
