/*
 * Swaps a RunStep control button to its pressed-state icon when the mouse goes down on it, telling
 * the buttons apart by the event source.
 */
package app.launcher.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ButtonPressIconListener extends MouseAdapter {
	final RunStep page;
	
	ButtonPressIconListener(RunStep page){
		this.page = page;
	}
	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */	
	@Override
	public void mousePressed(MouseEvent ev) {
		// A source other than the three buttons is ignored.
		if (ev.getSource().equals(page.traceButton)) {
			page.traceButton.setIcon(RunStep.playPressedIcon);
		} else if (ev.getSource().equals(page.pauseButton)) {
			page.pauseButton.setIcon(RunStep.pausePressedIcon);
		} else if (ev.getSource().equals(page.stopButton)) {
			page.stopButton.setIcon(RunStep.stopPressedIcon);
		}
	}

}
