/*
 * Stop button handler; it calls hidePanel on the tracer, the same call that validatePage makes.
 */
package app.launcher.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StopTraceListener implements ActionListener {
	final RunStep page;
	
	StopTraceListener(RunStep page){
		this.page = page;
	}
	
	public void actionPerformed(ActionEvent e){
		page.tracer.hidePanel();

	}
}
