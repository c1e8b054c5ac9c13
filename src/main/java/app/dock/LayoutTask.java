/*
 * Runnable that lays out a CategoryPanel using its current layout manager.
 */
package app.dock;

class LayoutTask implements Runnable {
	final CategoryPanel owner;

	LayoutTask(CategoryPanel owner) {
		this.owner = owner;
	}

	public void run() {
		owner.getLayout().layoutContainer(owner);
	}
}
