/*
 * Clicks the owner's button on the event thread after a drop.
 */
package app.dock;

class DropClickTask implements Runnable {
	final DropHandler owner;
	
	DropClickTask(final DropHandler owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.owner.getButton().doClick();
	}
}
