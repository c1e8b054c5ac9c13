/*
 * Runnable that calls refreshScroll on the owning panel's view, on whatever thread runs it.
 */
package app.document.ui;

class DocumentRefresher implements Runnable {
	final  DocumentPanel owner;

	DocumentRefresher(DocumentPanel owner) {
		this.owner = owner;
	}

	public void run() {
		owner.document.refreshScroll();
	}
}
