/*
 * Records an open arc from integer bounds and angles and renders it through Draw.render, so it
 * gets the same transform, stroke, paint and clip handling as a general shape.
 */
package app.render2;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import app.overlay.RecordingGraphics;
import app.util.Logger;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;

public class DrawArc
extends DrawCommand// DrawArc
{
	// fields
	private int x;
	private int y;
	private int width;
	private int height;
	private int arcAngle;
	private int startAngle;
	
	// initialize
	public DrawArc(RecordingGraphics recordingGraphics, int x, int y, int width, int height, int startAngle, int arcAngle) {
		super(recordingGraphics);
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.startAngle = startAngle;
		this.arcAngle = arcAngle;
	}
	
	// DrawCommand implementation
	@Override
	public ExecResult execute(GroupNode2 groupNode) {
		Graphics2D graphics2D = getGraphics();
		// Arc2D takes the angles in degrees, with the start measured counterclockwise from three
		// o'clock and a positive extent running counterclockwise; OPEN leaves the ends unjoined,
		// so start 0 and extent 90 trace a quarter from the right point to the top.
		Shape arc = new Arc2D.Double(this.x, this.y, this.width, this.height, this.startAngle, this.arcAngle, Arc2D.OPEN);
		return Draw.render(arc, graphics2D, groupNode);
	}
	
	// Command implementation
	@Override
	public void log() {
		String rectStr = "x:" + this.x + " y:" + this.y + " width:" + this.width + " height:" + this.height + " arc angle:" + this.arcAngle + " start angle:" + this.startAngle;
		Logger.info((super.getIndex() + ": Draw Arc: ") + rectStr);
	}
}
