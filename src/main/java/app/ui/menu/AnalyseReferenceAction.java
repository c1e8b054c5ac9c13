/*
 * Menu action that, when performed, calls AnalysisCommands.analyse on its owner's commands with
 * the label "Analyse Reference" and the same fixed flags every time.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;

/**
 * Analyse Reference action
 */
class AnalyseReferenceAction extends ActionBase{

    final AnalysisActions owner;

    AnalyseReferenceAction(AnalysisActions owner){
        this.owner = owner;
    }

    public void performAction(VPAction action, VPContext context, ActionEvent e) {
        AnalysisCommands.analyse(owner.commands, "Analyse Reference", false, false, false, true);
     }

}
