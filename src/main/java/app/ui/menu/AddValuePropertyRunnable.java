/*
 * Carries one model element to the event thread so the compartment menu attaches it when the
 * runnable is run.
 */
package app.ui.menu;

import app.model.ModelElement3;

class AddValuePropertyRunnable implements Runnable{

	private ModelElement3 node;
	
	final CompartmentMenu owner;
	
	public AddValuePropertyRunnable(CompartmentMenu owner, ModelElement3 node) {
		this.owner = owner;
		this.node = node;
	}

	@Override
	public void run() {
		owner.attachModelElement(node);
	}

}
