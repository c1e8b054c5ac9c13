/*
 * Calls the owning panel's handleSelectorChange; ProjectSelectorListener queues it on the event
 * queue.
 */
package app.diagram.tree;

class ProjectSelectTask implements Runnable {
	final ProjectSelectorListener owner;

	ProjectSelectTask(ProjectSelectorListener owner) {
		this.owner = owner;
	}

	public void run() {
		owner.owner.handleSelectorChange();
	}
}
