/*
 * Sends an open-diagram event with a diagram id and scale through the command router; openDiagram
 * runs it on a new thread when the view already has a panel.
 */
package app.diagram9;

import app.events3.OpenDiagramEvent;
import command.CommandService;

class OpenDiagramTask implements Runnable {
	
	final DiagramManager manager;
	
	private int diagramId;
	private double scale;

	public OpenDiagramTask(DiagramManager _manager, int _diagramId, double _scale) {
		manager = _manager;
		diagramId = _diagramId;
		scale = _scale;
	}

	public void run() {
		OpenDiagramEvent event = new OpenDiagramEvent(diagramId, scale);
		CommandService.getInstance().getRouter().send(event);
	}
}
