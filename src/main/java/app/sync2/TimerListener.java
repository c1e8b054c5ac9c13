/*
 * Releases the TimedLock when its Swing timer fires, on the event dispatch thread.
 */
package app.sync2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TimerListener implements ActionListener {

	final TimedLock handler;

	TimerListener(TimedLock handler) {
		this.handler = handler;
	}

	public void actionPerformed(ActionEvent e) {
		handler.release();
	}
}
