/*
 * Fills the SelectStep description pane with HTML help text whenever the Java application radio
 * button becomes selected. The wording depends on the page's getStep() value: 1 gives the text for
 * reversing classes only, and 2 gives the text that also covers tracing and sequence diagrams.
 */
package app.launcher.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class AppTypeDescriptionListener implements ItemListener {
	/**
	 * Page whose descriptionPane and getStep() this listener uses.
	 */
	final SelectStep page;
	
	AppTypeDescriptionListener(SelectStep page){
		this.page = page;
	}
	public void itemStateChanged(ItemEvent e) {
		// Grouped radio buttons fire both DESELECTED and SELECTED events; only SELECTED acts here,
		// so the other button being deselected never overwrites the text.
		if(e.getStateChange() == ItemEvent.SELECTED){
			// Any getStep() value other than 1 or 2 leaves the pane's current text unchanged.
			if(page.getStep() == 1) {
				page.descriptionPane.setText(
					"<html><body>"
					+ "<font size=\"2\">"
					+ "This wizard will help you reverse Java application to class models."
					+ "<br><br>"
					+ "You will be asked to provide information for project classpath, libraries classpath, and optionally source path."
					+ "<br><br> If source path is provided, parameters name will be taken from the source. Then, you can select"
					+ " classes found in the project classpath to reverse."
					+ "<br><br>Upon completion, the selected class models will be added to your project."
					+ "<br><br>Click Next to continue."
					+ "</font>"
					+ "</body></html>"
				);
			}else if(page.getStep() == 2){
				page.descriptionPane.setText(
				"<html><body>"
				+ "<font size=\"2\">"
				+ "This wizard will help you reverse Java application to class models, trace it and generate"
				+ " sequence diagram(s)."
				+ "<br><br> You will be asked to provide information for project classpath, libraries classpath,"
				+ " and optionally source path."
				+ " If source path is provided, parameters name will be taken from the source. Then, you can select"
				+ " classes found in the project classpath to reverse. After reverse, you"
				+ " are required to provide information for executing the application. Once the application started,"
				+ " you can control how to trace it. Finally, quit your application to stop tracing."
				+ "<br><br>Upon completion, the selected class models will be added to your project. And sequence"
				+ " diagram(s) will be generated to visualize the object interaction."
				+ "<br><br>Click Next to continue."
				+ "</font>"
				+ "</body></html>"
				);
			}
		}
	}
}
