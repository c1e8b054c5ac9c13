/*
 * Records a fillArc call and, when executed, builds a pie-shaped Arc2D and passes it to
 * PathFill.fillShape with the recording graphics and parent node; log prints all six values.
 */
package app.render2;

import java.awt.geom.Arc2D;
import app.overlay.RecordingGraphics;
import app.util.Logger;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;

/**
 * Describes fill arc.
 */
public class FillArc extends DrawCommand {

    private int x;
    private int y;
    private int width;
    private int height;
    private int startAngle;
    private int arcAngle;

    public FillArc(RecordingGraphics overlayGraphics, int xx, int yy, int w, int h, int startAn,
            int arcAn) {
        super(overlayGraphics);
        
        x = xx;
        y = yy;
        width = w;
        height = h;
        startAngle = startAn;
        arcAngle = arcAn;
    }

    /* (non-Javadoc)
     * @see app.render2.DrawCommand#execute(svg.paint.GroupNode2)
     */
    @Override
    public ExecResult execute(GroupNode2 parent) {
        // PIE closes the arc with two lines to the centre to form a wedge; angles are in degrees,
        // counter-clockwise from three o'clock, so start 0 and extent 90 fill the upper-right
        // quarter.
        return PathFill.fillShape(new Arc2D.Double(x, y, width, height, startAngle, arcAngle, Arc2D.PIE), 
                super.getGraphics(), parent);
    }

    /* (non-Javadoc)
     * @see app.render2.DrawCommand#log()
     */
    @Override
    public void log() {
        String params = "x:" + x + " y:" + y + " width:" + width + " height:" + height + " arc angle:" + arcAngle + " start angle:" + startAngle;
        Logger.debug(super.getIndex() + ": Fill Arc: " + params);
    }
}
