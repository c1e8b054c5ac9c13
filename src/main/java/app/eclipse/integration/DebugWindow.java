/*
 * A lazily created singleton that walks a tree of ModelElement2 objects and writes one line per
 * element, naming it, its runtime class and a readable form of its state character. Output goes
 * through ErrorLog rather than the Swing text area. The frame and text area are static, shared by
 * every instance.
 */
package app.eclipse.integration;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import app.model3.ModelElement2;

public class DebugWindow {


	public DebugWindow() {
		frame.getContentPane().add(new JScrollPane(textArea));
		frame.setBounds(100, 100, 400, 300);
	}

	private static DebugWindow instance = null;
	/**
	 * Shared by all instances, so each constructor call adds another scroll pane to the same
	 * frame; getInstance runs the constructor only once.
	 */
	private static JFrame frame = new JFrame();
	private static JTextArea textArea = new JTextArea();



	/**
	 * Maps a state character to a label, e.g. 'u' gives "UPDATE" and any unlisted character gives
	 * "None".
	 */
	private String actionName(char c) {
		if (c == 'u') {
			return "UPDATE";
		}
		else if (c == 'c') {
			return "Create";
		}
		else if (c == 'd') {
			return "Delete";
		}
		else if (c == 'm') {
			return "Model";
		}
		else if (c == 'o') {
			return "Open";
		}
		else if (c == '2') {
			return "Syn";
		}
		else {
			return "None";
		}
	}

	/** 
	  * Dumps the model elements starting at the given element.
	  */
	public void dumpElements(ModelElement2[] element, String spaces) {
		if (element != null
				&& spaces != null) {
			for (int i = 0, p = element.length; i < p; i++) {
				log(spaces + "class = " + element[i].getName() 
						+ "  " + element[i].getClass().getName() + " state = " + actionName(element[i].getState()));
				ModelElement2[] children = element[i].getChildren();
				// Each level of recursion adds "--" to the prefix, so a grandchild line starts
				// with "----".
				dumpElements(children, spaces + "--");
			}
		}
	}




	/** Returns the singleton instance. */
	public static DebugWindow getInstance () {
		if (instance == null) {
			instance = new DebugWindow();
		}
		return instance;
	}





	private void showIfDebugFileExists() {
		// The frame appears only when a file named debug.uml exists in the working directory.
		if (new File("debug.uml").exists()) {
			frame.show();
		}
	}


	public void log(String message) {
		// ErrorLog writes a non-exception message only when debug mode is on.
		ErrorLog.log(message);
	}

}
