/*
 * When run, selects all text in the diagram name field and requests focus for it.
 */
package app.zalvevel;

class SelectAllRunnable implements Runnable {
	final ZalveVelDialog owner;

	SelectAllRunnable(ZalveVelDialog owner) {
		this.owner = owner;
	}

	public void run() {
		this.owner.diagramNameField.selectAll();
		this.owner.diagramNameField.requestFocus();
	}
}
