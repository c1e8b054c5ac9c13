package app.shapestyle;

/** Puts the focus in the style dialog's name field, its text selected, once the dialog shows. */
class DeferredShowTask implements Runnable {

	final ShapeStyleDialog owner;

	DeferredShowTask(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void run() {
		owner.getNameField().requestFocusInWindow();
		owner.getNameField().selectAll();
	}
}
