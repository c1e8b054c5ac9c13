/*
 * Records a polyline-drawing call as coordinate arrays plus a point count and, when executed,
 * builds an open GeneralPath through the points and passes it to Draw.render; log prints every
 * coordinate.
 */
package app.render2;

import java.awt.geom.GeneralPath;
import app.overlay.RecordingGraphics;
import app.util.Logger;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;

/**
 * Describes draw polyline.
 */
public class DrawPolyline extends DrawCommand {

    private int[] xPoints;
    private int[] yPoints;
    private int nPoints;

    public DrawPolyline(RecordingGraphics overlayGraphics, int[] x, int[] y, int n) {
        super(overlayGraphics);

        xPoints = x;
        yPoints = y;
        nPoints = n;
    }

    /* (non-Javadoc)
     * @see app.render2.DrawCommand#execute(svg.paint.GroupNode2)
     */
    @Override
    public ExecResult execute(GroupNode2 parent) {

        GeneralPath shape = new GeneralPath(); 
        
        // Create shape
        if (xPoints != null && yPoints != null && nPoints > 1 && 
                xPoints.length >= nPoints && yPoints.length >= nPoints) {
            // The path is not closed, so points 0, 1 and 2 give two segments and no segment back
            // from 2 to 0.
            shape.moveTo(xPoints[0], yPoints[0]);
            // Only the first nPoints array entries are used.
            for (int i = 1; i < nPoints; i++) {
                shape.lineTo(xPoints[i], yPoints[i]);
            }
       }

        return Draw.render(shape, super.getGraphics(), parent);
    }

    /* (non-Javadoc)
     * @see app.render2.DrawCommand#log()
     */
    @Override
    public void log() {
        String xx = "";
        // As in DrawPolygon, prepending from the end keeps index order, and entries past nPoints
        // are printed too.
        for (int i = xPoints.length - 1; i >= 0; i--) {
            xx = xPoints[i] + ";" + xx;
        }
        String yy = "";
        for (int i = yPoints.length - 1; i >= 0; i--) {
            yy = yPoints[i] + ";" + yy;
        }
        String params = "x:(" + xx + ") y:(" + yy + ") n:" + nPoints;
        Logger.debug(super.getIndex() + ": Draw Polyline: " + params);
    }
}
