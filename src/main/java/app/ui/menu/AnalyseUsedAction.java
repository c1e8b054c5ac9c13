package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;

/**
 * Starts the used analysis on the AnalysisCommands instance reached through owner.owner.
 */
class AnalyseUsedAction extends ActionBase {

	final AnalysisActions owner;

	AnalyseUsedAction(AnalysisActions owner) {
		this.owner = owner;
	}

	@Override
	public void performAction(VPAction action, VPContext context,
			ActionEvent actionEvent) {
		owner.owner.analyse("Analyse Used", false, true, false, false);
	}

}
