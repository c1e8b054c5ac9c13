/*
 * Records a shear and, on execute, concatenates it onto the shared graphics' transform, so it
 * affects the geometry of later drawing commands on that graphics. It adds no node and returns
 * null.
 */
package app.render2;

import java.awt.Graphics2D;
import app.overlay.RecordingGraphics;
import app.util.Logger;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;

public class Shear
extends DrawCommand// Shear
{
	// fields
	private double shearX;
	private double shearY;
	
	// initialize
	public Shear(RecordingGraphics recordingGraphics, double shearX, double shearY) {
		super(recordingGraphics);
		this.shearX = shearX;
		this.shearY = shearY;
	}
	
	// DrawCommand implementation
	@Override
	public ExecResult execute(GroupNode2 groupNode) {
		Graphics2D graphics2D = getGraphics();
		// After concatenation, a user point (x, y) maps first to (x + shx·y, shy·x + y); e.g. shx
		// 0.5 moves (0, 2) to (1, 2).
		graphics2D.shear(this.shearX, this.shearY);
		return null;
	}
	
	// Command implementation
	@Override
	public void log() {
		String shearStr = "shx:" + this.shearX + " shy:" + this.shearY;
		Logger.info((super.getIndex() + ": Shear: ") + shearStr);
	}
}
