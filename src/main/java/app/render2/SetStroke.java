/*
 * Records a stroke and, on execute, sets it on the shared graphics without producing a node,
 * returning null; later commands such as Draw read it through getStroke, and Draw.render handles
 * only a BasicStroke.
 */
package app.render2;

import java.awt.Graphics2D;
import java.awt.Stroke;
import app.overlay.RecordingGraphics;
import app.util.Logger;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;

public class SetStroke
extends DrawCommand// SetStroke
{
	// fields
	private Stroke stroke;
	
	// initialize
	public SetStroke(RecordingGraphics recordingGraphics, Stroke stroke) {
		super(recordingGraphics);
		this.stroke = stroke;
	}
	
	// DrawCommand implementation
	// no node to add to the output
	@Override
	public ExecResult execute(GroupNode2 groupNode) {
		Graphics2D graphics2D = getGraphics();
		graphics2D.setStroke(this.stroke);
		return null;
	}
	
	// Command implementation
	@Override
	public void log() {
		String strokeStr = "stroke:" + this.stroke;
		Logger.info((super.getIndex() + ": Set Stroke: ") + strokeStr);
	}
}
