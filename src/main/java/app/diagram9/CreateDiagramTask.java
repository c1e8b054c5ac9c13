/*
 * Creates a diagram for a view that has no panel yet. It sends a create-diagram event and
 * registers a panel under the id the receiver filled in. It then places and activates the view.
 * Last, it leaves the manager's task queue and runs the next queued task, so queued creations run
 * in turn.
 */
package app.diagram9;

import app.document.ui.DocumentPanel;
import app.events3.CreateDiagramEvent;
import app.view.ZoomableView;
import command.CommandService;
import command.NativeHandler;

class CreateDiagramTask implements Runnable {
	
	final DiagramManager manager;
	
	private int diagramType;
	private ZoomableView view;

	CreateDiagramTask(DiagramManager _manager, int _diagramType, ZoomableView _view) {
		manager = _manager;
		diagramType = _diagramType;
		view = _view;
	}

	public void run() {
	
		int type = diagramType;
		ZoomableView v = view;
		
		String n = (v.getToolbox() != null) ? v.getToolbox().getName() : v.getTitle();
		CreateDiagramEvent event = new CreateDiagramEvent(type, n, v.getZoomLevel());
		
		CommandService.getInstance().getRouter().send(event);
		
		int id = event.getDiagramId();
		manager.diagramsByView.add(new DocumentPanel(id, v));
		
		try {
			v.setPageIndex(id);
			v.scrollTo(event.getX(), event.getY());
			manager.setActiveDiagram(id, true);
			
			v.refreshScroll();
			v.activate();
		} catch (Exception e) {
			NativeHandler.logError((Throwable) e);
		}
		
		// Dequeuing before peeking keeps this task from being picked again, and a failure while
		// placing the view is only logged, so the queue still moves on.
		manager.taskQueue.dequeue(this);

		Runnable runnable = manager.taskQueue.peek();
		if (runnable != null)
			runnable.run();
		
	}
}
