/*
 * Direct command routed under OPEN_DIAGRAM carrying a diagram id and a zoom scale, both fixed at
 * construction; OpenDiagramTask builds and sends it.
 */
package app.events3;

import command.DirectCommand;

public class OpenDiagramEvent extends DirectCommand {
	
	private int diagramId;
	private double scale;
	
	public OpenDiagramEvent(int _diagramId, double _scale) {
		diagramId = _diagramId;
		scale = _scale;
	}

	public String getProcessorKey() {
		return "OPEN_DIAGRAM";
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
	
	public double getScale() {
		return scale;
	}

}
