/*
 * Trace button handler. The first click calls the tracer's goBack, marks the page as tracing and
 * sets a Resume tooltip; later clicks call showPanel.
 */
package app.launcher.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartTraceListener implements ActionListener {
	final RunStep page;
	
	StartTraceListener(RunStep page){
		this.page = page;
	}
	public void actionPerformed(ActionEvent e) {
		if(!page.tracing){
			page.tracer.goBack();
			page.tracing = true;
			page.traceButton.setToolTipText("Resume");
		}else{
			page.tracer.showPanel();
		}
	}
}
