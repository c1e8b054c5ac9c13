/*
 * Forwards a click on the RunStep pause button to the page's tracer by calling goNext().
 */
package app.launcher.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PauseTraceListener implements ActionListener {
	final RunStep page;
	
	PauseTraceListener(RunStep page){
		this.page = page;
	}
	
	public void actionPerformed(ActionEvent e) {
		page.tracer.goNext();
	}
}
