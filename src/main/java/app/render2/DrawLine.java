/*
 * Records a line-drawing call's two integer endpoints and, when executed, passes the segment as a
 * Line2D to Draw.render with the recording graphics and parent node; log prints the four
 * coordinates.
 */
package app.render2;

import java.awt.geom.Line2D;
import app.overlay.RecordingGraphics;
import app.util.Logger;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;

/**
 * Describes draw line.
 */
public class DrawLine extends DrawCommand {

    private int x1;
    private int y1;
    private int x2;
    private int y2;

    public DrawLine(RecordingGraphics overlayGraphics, int xx1, int yy1, int xx2, int yy2) {
        super(overlayGraphics);
        
        x1 = xx1;
        y1 = yy1;
        x2 = xx2;
        y2 = yy2;
    }

    /* (non-Javadoc)
     * @see app.render2.DrawCommand#execute(svg.paint.GroupNode2)
     */
    @Override
    public ExecResult execute(GroupNode2 parent) {
        // Each call builds a new Line2D.Double from the stored ints, so the recorded endpoints
        // never change.
        return Draw.render(new Line2D.Double(x1, y1, x2, y2), super.getGraphics(), parent);
    }

    /* (non-Javadoc)
     * @see app.render2.DrawCommand#log()
     */
    @Override
    public void log() {
        // The log text lists x1 and x2 before y1 and y2, which differs from the constructor's
        // order.
        String params = "x1:" + x1 + " x2:" + x2 + " y1:" + y1 + " y2:" + y2;
        Logger.debug(super.getIndex() + ": Draw Line: " + params);
    }
}
