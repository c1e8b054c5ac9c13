/*
 * Action whose name, icon, run and enablement all come from static methods of UpdateModelAction2
 * in app.modelsync2, each called with false.
 */
package app.debug2;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.modelsync2.UpdateModelAction2;

public class DebugToggleAction extends MnemonicAction{
	public DebugToggleAction() {
		super(UpdateModelAction2.getName21(), UpdateModelAction2.getIcon());
	}
	 @Override
	protected void performAction(ActionEvent actionEvent) {
		 UpdateModelAction2.execute(false);
	}
 
	 
	@Override
	protected boolean canRun() {
		return UpdateModelAction2.isAvailable(false);
	}

	 
}
