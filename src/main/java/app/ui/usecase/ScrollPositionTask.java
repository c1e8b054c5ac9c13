/*
 * Runnable that sets the panel's vertical scroll bar to the stored position, and does nothing
 * while the bar is hidden.
 */
package app.ui.usecase;

import javax.swing.JScrollBar;

class ScrollPositionTask implements Runnable {

	final int position;
	final UseCaseListPanel panel;

	ScrollPositionTask(UseCaseListPanel panel,int position) {
		this.panel=panel;
		this.position=position;
	}

	@Override
	public void run() {
		JScrollBar sbV=panel.scrollPane.getVerticalScrollBar();
		if (sbV.isVisible())
			sbV.setValue(position);
	}

}
