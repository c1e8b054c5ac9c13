/*
 * Records a polygon-drawing call as coordinate arrays plus a point count and, when executed,
 * passes a closed Polygon to Draw.render; log prints every coordinate.
 */
package app.render2;

import java.awt.Polygon;
import app.overlay.RecordingGraphics;
import app.util.Logger;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;

/**
 * Describes draw polygon.
 */
public class DrawPolygon extends DrawCommand {

    /**
     * The arrays are kept by reference; with the Polygon constructor they are that polygon's own
     * arrays, so changes made to them after recording show up in execute and log.
     */
    private int[] xPoints;
    private int[] yPoints;
    private int nPoints;

    public DrawPolygon(RecordingGraphics overlayGraphics, int[] x, int[] y, int n) {
        super(overlayGraphics);

        xPoints = x;
        yPoints = y;
        nPoints = n;
    }
    public DrawPolygon(RecordingGraphics overlayGraphics, Polygon poly) {
        super(overlayGraphics);
        
        xPoints = poly.xpoints;
        yPoints = poly.ypoints;
        nPoints = poly.npoints;
     }

    /* (non-Javadoc)
     * @see app.render2.DrawCommand#execute(svg.paint.GroupNode2)
     */
    @Override
    public ExecResult execute(GroupNode2 parent) {
        // java.awt.Polygon uses the first nPoints entries and closes the outline from the last
        // point back to the first.
        return Draw.render(new Polygon(xPoints, yPoints, nPoints), super.getGraphics(), parent);
    }

    /* (non-Javadoc)
     * @see app.render2.DrawCommand#log()
     */
    @Override
    public void log() {
        String xx = "";
        // Building from the last index backward while prepending yields index order, so {1, 2, 3}
        // logs as "1;2;3;"; entries past nPoints are printed too.
        for (int i = xPoints.length - 1; i >= 0; i--) {
            xx = xPoints[i] + ";" + xx;
        }
        String yy = "";
        for (int i = yPoints.length - 1; i >= 0; i--) {
            yy = yPoints[i] + ";" + yy;
        }
        String params = "x:(" + xx + ") y:(" + yy + ") n:" + nPoints;
        Logger.debug(super.getIndex() + ": Draw Polygon: " + params);
    }
}
