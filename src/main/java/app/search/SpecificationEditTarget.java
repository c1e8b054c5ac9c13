package app.search;

/**
 * Run once the edits made in a specification opened from a list are undone or redone: the list
 * shows its rows again.
 */
class SpecificationEditTarget implements Runnable {

	final ElementActions owner;

	SpecificationEditTarget(ElementActions owner) {
		this.owner = owner;
	}

	public void run() {
		owner.refresh();
	}
}
