/*
 * Direct command routed under CLOSE_DIAGRAM that carries only a diagram id fixed at construction;
 * CloseDiagramTask builds and sends it.
 */
package app.events3;

import command.DirectCommand;

public class CloseDiagramEvent extends DirectCommand {
	
	private int diagramId;
	
	public CloseDiagramEvent(int _diagramId) {
		diagramId = _diagramId;
	}

	public String getProcessorKey() {
		return "CLOSE_DIAGRAM";
	}

	public void onSent() {
		// does nothing
	}

	public void onAcknowledged() {
		// does nothing
	}
	
	public int getDiagramId() {
		return diagramId;
	}

}
