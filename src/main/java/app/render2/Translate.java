/*
 * Records a translation and, on execute, concatenates it onto the shared graphics' transform,
 * returning null without a node. Later coordinates are shifted by tx, ty in user space before the
 * existing transform applies; e.g. after translate(10, 5), point (0, 0) draws where (10, 5) drew
 * before.
 */
package app.render2;

import java.awt.Graphics2D;
import app.overlay.RecordingGraphics;
import app.util.Logger;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;

public class Translate
extends DrawCommand// Translate
{
	// fields
	private double translateX;
	private double translateY;
	
	// initialize
	public Translate(RecordingGraphics recordingGraphics, double translateX, double translateY) {
		super(recordingGraphics);
		this.translateX = translateX;
		this.translateY = translateY;
	}
	
	// DrawCommand implementation
	@Override
	public ExecResult execute(GroupNode2 groupNode) {
		Graphics2D graphics2D = getGraphics();
		graphics2D.translate(this.translateX, this.translateY);
		return null;
	}
	
	// Command implementation
	@Override
	public void log() {
		String translateStr = "tx:" + this.translateX + " ty:" + this.translateY;
		Logger.info((super.getIndex() + ": Translate: ") + translateStr);
	}
}
