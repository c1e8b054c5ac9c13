/*
 * Direct command routed under CREATE_DIAGRAM. The sender fixes type, name and scale, and the id
 * and position are set afterwards; CreateDiagramTask reads them back once the send returns, to
 * register and place the view.
 */
package app.events3;

import command.DirectCommand;

public class CreateDiagramEvent extends DirectCommand {
	
	private final String name;
	private final int diagramType;
	private final double scale;
	
	// filled in by the receiver: the new diagram's id and position
	private int diagramId, x, y;
	
	public CreateDiagramEvent(int _diagramType, String s, double _scale) {
		diagramType = _diagramType;
		name = s;
		scale = _scale;
	}

	public String getProcessorKey() {
		return "CREATE_DIAGRAM";
	}

	public void onSent() {
		// does nothing
	}

	public void onAcknowledged() {
		// does nothing
	}
	
	public String getName() {
		return name;
	}

	public int getDiagramType() {
		return diagramType;
	}

	public double getScale() {
		return scale;
	}

	public void setDiagramId(int diagramId) {
		this.diagramId = diagramId;
	}

	/**
	 * Stays 0 if never set, and CreateDiagramTask would then register the panel under id 0.
	 */
	public int getDiagramId() {
		return diagramId;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getX() {
		return x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getY() {
		return y;
	}
 
}
