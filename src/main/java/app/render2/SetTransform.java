/*
 * Replaces the whole transform of the shared graphics with the recorded one, whereas Transform
 * concatenates onto the current transform. It produces no node and returns null; Draw.render later
 * reads the transform to map paths, strokes, paints and clips.
 */
package app.render2;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import app.overlay.RecordingGraphics;
import app.util.Logger;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;

public class SetTransform
extends DrawCommand// SetTransform
{
	// fields
	private AffineTransform transform;
	
	// initialize
	public SetTransform(RecordingGraphics recordingGraphics, AffineTransform transform) {
		super(recordingGraphics);
		this.transform = transform;
	}
	
	// DrawCommand implementation
	// no node to add to the output
	@Override
	public ExecResult execute(GroupNode2 groupNode) {
		Graphics2D graphics2D = getGraphics();
		graphics2D.setTransform(this.transform);
		return null;
	}
	
	// Command implementation
	@Override
	public void log() {
		String transformStr = "transform:" + this.transform;
		Logger.info((super.getIndex() + ": Set Transform: ") + transformStr);
	}
}
