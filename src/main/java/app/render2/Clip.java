/*
 * Records a clip by an arbitrary shape and, when executed, intersects the current clip of the
 * command's graphics with it. It adds no output node, so execute returns null; the clip only
 * affects later commands that read the same graphics state.
 */
package app.render2;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.PathIterator;
import app.overlay.RecordingGraphics;
import app.util.Logger;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;

public class Clip
extends DrawCommand// Clip
{
	// fields
	private Shape clipShape;
	
	// initialize
	public Clip(RecordingGraphics recordingGraphics, Shape clipShape) {
		super(recordingGraphics);
		this.clipShape = clipShape;
	}
	
	// DrawCommand implementation
	// no node to add to the output
	@Override
	public ExecResult execute(GroupNode2 groupNode) {
		Graphics2D graphics2D = getGraphics();
		graphics2D.clip(this.clipShape);
		return null;
	}
	
	// Command implementation
	@Override
	public void log() {
		PathIterator pathIterator = this.clipShape.getPathIterator(null);
		String clipStr = "";
		{
		double[] coords = new double[6];
		// currentSegment fills only as many of the six slots as the segment type uses, so the
		// logged tail may repeat values from earlier segments.
		while (!pathIterator.isDone()) {
			int segType = pathIterator.currentSegment(coords);
			pathIterator.next();
			clipStr += (segType + "(" + coords[0] + ";" + coords[1] + ";" + coords[2] + ";" + coords[3] + ";" + coords[4] + ";" + coords[5] + ";" + ")");
			}
		}
		Logger.info((super.getIndex() + ": Clip: ") + clipStr);
	}
}
