/*
 * Import-time initializer that schedules a diagram refresh on the Swing event thread, deciding at
 * construction whether the refresh must run.
 */
package app.model.sync;

import javax.swing.SwingUtilities;

import app.alvotor.importer.ModelImporter;
import app.model.importer.ModelInitializer;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;

public class ModelRefreshAction implements ModelInitializer
{
	private final Diagram2 element;
	private final boolean refreshOnRun;
	
	public ModelRefreshAction(Diagram2 element, DiagramModel2 project, boolean refreshOnRun)
	{
		this.element = element;
		// A pending refresh forces refreshOnRun to true regardless of the argument and clears the
		// pending property. Otherwise a modified diagram is registered with addModified and the
		// argument is kept.
		if(project.hasPendingRefresh(element))
		{
			this.refreshOnRun = true;
			// Reset the flag.
			element.setProperty("0RlClDm", Boolean.FALSE);
		}
		else if(element.isModified())
		{
			this.refreshOnRun = refreshOnRun;
			project.addModified(element);
		}
		else
			this.refreshOnRun = refreshOnRun;
	}
	
	@Override
	public void initialize(ModelImporter importer)
	{
		Runnable runnable = new ModelRefreshTask(element, refreshOnRun);
		// On the event thread the refresh runs immediately; otherwise it is queued with
		// invokeLater.
		if(SwingUtilities.isEventDispatchThread())
			runnable.run();
		else
			SwingUtilities.invokeLater(runnable);
	}
}
