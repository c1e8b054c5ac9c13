/*
 * Draw command that records an oval fill by its integer bounding box. When executed, it fills that
 * ellipse under the given group node through PathFill's shared fill logic, and log prints the box
 * at debug level with the command index.
 */
package app.render2;

import java.awt.geom.Ellipse2D;

import app.overlay.RecordingGraphics;
import app.util.Logger;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;

public class OvalFill extends DrawCommand {

	private int originX, originY, width, height;

	public OvalFill(RecordingGraphics diagram, int x, int y, int width, int height) {
		super(diagram);

		this.originX = x;
		this.originY = y;
		this.width = width;
		this.height = height;
	}

	@Override
	public ExecResult execute(GroupNode2 gNode) {
		// A new ellipse is built from the stored box on every call. For example, x 10, y 20, width
		// 30 and height 40 give an ellipse centred at 25,40.
		return PathFill.fillShape(new Ellipse2D.Double(originX, originY, width, height), super.getGraphics(), gNode);
	}

	@Override
	public void log() {

		String str = "x:" + originX + " y:" + originY + " width:" + width + " height:" + height;
		Logger.debug(super.getIndex() + ": Fill Oval: " + str);
	}
}
