/*
 * Sets a scroll bar to a value computed earlier; AutoScroller posts it with invokeLater so the
 * change runs on the event dispatch thread.
 */
package app.dock;

import javax.swing.JScrollBar;

class HorizontalScrollTask implements Runnable {
	final JScrollBar scrollbar;
	final int value;
	final AutoScroller controller;
	
	HorizontalScrollTask(final AutoScroller controller, final JScrollBar scrollbar, final int value) {
		this.controller = controller;
		this.scrollbar = scrollbar;
		this.value = value;
	}
	
	public void run() {
		scrollbar.setValue(value);
	}
	
}
