/*
 * Runnable that calls updateButtons on the owning panel each time it runs.
 */
package app.editor.ui;

class RefreshRunnable
	implements Runnable
{

	RefreshRunnable(ModelBrowserPanel modelbrowserpanel) {
		owner = modelbrowserpanel;
	}

	public void run() {
		owner.updateButtons();
	}

	final ModelBrowserPanel owner;
}
