/*
 * Finish task that LaunchTask adds to a transition, so that the source page's onShow runs only
 * after the animation has ended.
 */
package app.license.ui;

class ContinueTask implements Runnable {
	
	final LaunchTask launcher;

	ContinueTask(LaunchTask launcher) {
		
		this.launcher = launcher;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		
		launcher.source.onShow();
	}
}
