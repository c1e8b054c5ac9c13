/*
 * Wraps the main window, so conversions get it as their parent and exiting hides it before ending
 * the JVM.
 */
package app.draveto;

import java.io.File;

import javax.swing.JFrame;

import app.project.Project2;

class ExitController {
	JFrame window;
	
	
	public ExitController (JFrame window) {
		super();
		this.window = window;
	}
	
	
	public Project2 importProject (File errlog, File prj, Converter converter) {
		return converter.convert(errlog, prj, window);
	}
	
	
	public void exit () {
		window.setVisible(false);
		System.exit(0);
	}
}
