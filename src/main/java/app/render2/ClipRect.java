/*
 * Records an integer clip rectangle and, on execute, intersects it with the current clip of the
 * shared graphics through clipRect. Like the other state-only commands it yields no node and
 * returns null, so its effect shows only through later drawing commands that read the clip.
 */
package app.render2;

import java.awt.Graphics2D;
import app.overlay.RecordingGraphics;
import app.util.Logger;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;

public class ClipRect
extends DrawCommand// ClipRect
{
	// fields
	private int x;
	private int y;
	private int width;
	private int height;
	
	// initialize
	public ClipRect(RecordingGraphics recordingGraphics, int x, int y, int width, int height) {
		super(recordingGraphics);
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
	
	// DrawCommand implementation
	// no node to add to the output
	@Override
	public ExecResult execute(GroupNode2 groupNode) {
		Graphics2D graphics2D = getGraphics();
		graphics2D.clipRect(this.x, this.y, this.width, this.height);
		return null;
	}
	
	// Command implementation
	@Override
	public void log() {
		String rectStr = "x:" + this.x + " y:" + this.y + " width:" + this.width + " height:" + this.height;
		Logger.info((super.getIndex() + ": Clip Rect: ") + rectStr);
	}
}
