/*
 * Runnable that reruns repositionInParent on the Swing event thread.
 */
package app.diagram.tree;

class RefreshTask implements Runnable {
	final DiagramElementNode owner;
	
	RefreshTask(DiagramElementNode owner) {
		this.owner = owner;
	}
	
	public void run() {
		owner.repositionInParent();
	}
}
