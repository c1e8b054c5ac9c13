/*
 * Runnable that DiagramModelListener queues with invokeLater; when run, it passes the stored
 * project to its model's setProject.
 */
package app.diagram.tree;

import app.project.Project2;

class DiagramReplaceTask implements 
										Runnable{
										
										
						
	final Project2 diagram;
	final DiagramModelListener owner;
	
	DiagramReplaceTask(DiagramModelListener owner, Project2 diag)
	{
		this.owner = owner;
		diagram = diag;
	}

	public void run()
	{
		owner.owner.setProject(diagram);
	}
}
