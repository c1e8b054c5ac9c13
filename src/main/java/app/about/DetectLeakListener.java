/*
 * Checks for a memory leak in debug mode: requests garbage collection, then compares used memory
 * with the project memory limit and shows a warning if it is still above, or a plain notice
 * otherwise.
 */
package app.about;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.project.Project2;
import app.memory.MemoryMonitor;
import app.dialog.Dialogs;
import app.i18n.LanguageManager;

class DetectLeakListener implements ActionListener {
	final LanguageManager m;
	final ToolsPanel panel;
	
	DetectLeakListener(ToolsPanel panel, LanguageManager m) {
		this.panel = panel;
		this.m = m;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// gc only requests a collection, so the figure read next can still include garbage that
		// has not been freed yet.
		System.gc();
		if (MemoryMonitor.getUsedMemory() > Project2.getMemoryLimit()) {
			Dialogs.showMessage(SwingUtilities.getRoot(panel), m.translate("Memory leak detected, please try to create diagram, focus on text box, show popup menu and try again."), m.translate("Detect Memory Leak"), JOptionPane.WARNING_MESSAGE);
		} else {
			Dialogs.showMessage(SwingUtilities.getRoot(panel), LanguageManager.getInstance().translate("No problem found."));
		}
	}
}
