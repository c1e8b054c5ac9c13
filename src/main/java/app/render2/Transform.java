/*
 * Records an AffineTransform and, on execute, concatenates it onto the shared graphics' current
 * transform, so it is applied to coordinates before the transform already in place; SetTransform
 * replaces the transform instead. No node is produced and execute returns null.
 */
package app.render2;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import app.overlay.RecordingGraphics;
import app.util.Logger;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;

public class Transform
extends DrawCommand// Transform
{
	// fields
	private AffineTransform transform;
	
	// initialize
	public Transform(RecordingGraphics recordingGraphics, AffineTransform transform) {
		super(recordingGraphics);
		this.transform = transform;
	}
	
	// DrawCommand implementation
	@Override
	public ExecResult execute(GroupNode2 groupNode) {
		Graphics2D graphics2D = getGraphics();
		graphics2D.transform(this.transform);
		return null;
	}
	
	// Command implementation
	@Override
	public void log() {
		String transformStr = "transform:" + this.transform;
		Logger.info((super.getIndex() + ": Transform: ") + transformStr);
	}
}
