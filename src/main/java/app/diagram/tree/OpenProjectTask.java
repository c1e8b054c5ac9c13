/*
 * Calls selectProjectNode with the stored name; HierarchyPanel runs it through invokeAndWait to
 * repeat that call on the event dispatch thread.
 */
package app.diagram.tree;

class OpenProjectTask implements Runnable {
	final String projectName;
	final HierarchyPanel owner;

	OpenProjectTask(HierarchyPanel owner, String name) {
		this.owner = owner;
		projectName = name;
	}

	public void run() {
		owner.selectProjectNode(projectName);
	}
}
