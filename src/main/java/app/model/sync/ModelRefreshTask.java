/*
 * Runnable that refreshes a diagram within the diagram model it belongs to when the task runs.
 */
package app.model.sync;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;

class ModelRefreshTask implements Runnable
{
	private final Diagram2 element;
	private final boolean refreshOnRun;
	
	public ModelRefreshTask(Diagram2 element, boolean refreshOnRun)
	{
		this.element = element;
		this.refreshOnRun = refreshOnRun;
	}
	
	@Override
	public void run()
	{
		// The model is read at run time, so a diagram detached after scheduling gives null and is
		// skipped, as is a task built with refreshOnRun false.
		DiagramModel2 project = element.getDiagramModel();
		if(project != null && refreshOnRun)
			project.refresh(element);
	}
}
