/*
 * Passes each tracer state number to RunStep.updateState to refresh the buttons and status.
 */
package app.launcher.ui;

import app.dorrevan.wizard.StepListener;

class TracerStateListener implements StepListener {
	final RunStep page;
	
	TracerStateListener(RunStep page){
		this.page = page;
	}
	public void onStepChanged(int state) {
		page.updateState(state);
	}

}
