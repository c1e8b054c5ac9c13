/*
 * Button handler that forwards each click to the panel's dumpMemory, which runs the utility and
 * saves its zip.
 */
package app.about;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DumpListener implements ActionListener {
	final DumpMemoryPanel panel;
	
	DumpListener(DumpMemoryPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		panel.dumpMemory();
	}

}
