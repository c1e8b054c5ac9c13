/*
 * Runs a runnable on the SWT display captured at construction and blocks the caller until the
 * runnable has finished.
 */
package app.background.jobs;

import org.eclipse.swt.widgets.Display;

class DisplayDispatcher implements RunnableDispatcher {

	private Display display;

	public DisplayDispatcher() {
		super();
		display = Display.getDefault();
	}
	
	public void dispatch(Runnable runnable) {
		// syncExec on a disposed display throws, so after disposal the runnable runs on the
		// calling thread instead.
		if (display.isDisposed()) {
			runnable.run();
		}
		else {
			display.syncExec(runnable);
		}

	}

	public Display getDisplay() {
	    return display ;
	}

}
