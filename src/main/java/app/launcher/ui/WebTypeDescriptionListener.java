/*
 * Writes HTML help text into the SelectStep description pane when the Java web application radio
 * button becomes selected, doing for the web choice what AppTypeDescriptionListener does for
 * applications.
 */
package app.launcher.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class WebTypeDescriptionListener implements ItemListener{
	/**
	 * Page whose getStep() chooses the text and whose descriptionPane receives it.
	 */
	final SelectStep page;
	
	WebTypeDescriptionListener(SelectStep page){
		this.page = page;
	}	
	public void itemStateChanged(ItemEvent e) {
		// Only the SELECTED event acts; the DESELECTED event fired when the user switches back to
		// the application button is ignored, so that button's listener writes the text.
		if(e.getStateChange() == ItemEvent.SELECTED){
			// Step 1 gets the reverse-only text; step 2 adds the URL, class upload, tracing and
			// restore steps. Any other step value changes nothing.
			if(page.getStep() == 1) {
				page.descriptionPane.setText(
					"<html><body>"
					+ "<font size=\"2\">"
					+ "This wizard will help you reverse Java web application to class models."
					+ "<br><br>You will be asked to provide information for the host name of web"
					+ " server, and real path of the application."
					+ " Then, you can select classes found in the web application to reverse."
					+ "<br>Upon completion, the selected class models will be added to your project."
					+ "<br><br>Before continue, please start Visual Trace Server on your web server."
					+ "<br><br>Click Next to continue."
					+ "</font>"
					+ "</body></html>"
				);
			}else if(page.getStep() == 2){
				page.descriptionPane.setText(
					"<html><body>"
					+ "<font size=\"2\">"
					+ "This wizard will help you reverse Java web application to class models, trace it and generate"
					+ " sequence diagram(s)."
					+ "<br><br>You will be asked to provide information for the host name of web"
					+ " server, and real path of the application."
					+ " Then, you can select classes found in the web application to reverse."
					+ " After reverse, you are required to specify the URL of the application,"
					+ " and instrumented classes will be uploaded. Then,"
					+ " you can control how to trace it. Finally, press stop button to stop tracing, and original classes"
					+ " will be restored."
					+ "<br><br>Upon completion, the selected class models will be added to your project."
					+ " And sequence diagram(s) will be generated to visualize the object interaction."
					+ "<br><br>Before continue, please start Visual Trace Server on your web server."
					+ "<br><br>Click Next to continue."
					+ "</font>"
					+ "</body></html>"
				);
			}
		}
	}
}
