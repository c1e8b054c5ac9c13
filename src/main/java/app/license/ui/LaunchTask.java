/*
 * Shows the source page in the dialog and then runs the source's transition toward the target
 * page. The source's onShow runs when that transition finishes, or at once when there is no
 * transition.
 */
package app.license.ui;

class LaunchTask implements Runnable {
	
	final LicenseDialogPage source, target;
	final LicenseDialog dialog;

	LaunchTask(LicenseDialog dialog, LicenseDialogPage source, LicenseDialogPage target) {
		this.dialog = dialog;
		this.source = source;
		this.target = target;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		
		this.dialog.showPage(source);
		this.dialog.body.setContent(source.getView());
		
		ProgressThread thread = source.createNextPage(dialog, target);
		
		if (thread != null) {
			
			// ContinueTask defers onShow until the transition's finish tasks run, so the page
			// reacts only after the animation.
			thread.addFinishTasks(new ContinueTask(this));
			thread.start();
		}
		else {
			source.onShow();
		}
	}
}
