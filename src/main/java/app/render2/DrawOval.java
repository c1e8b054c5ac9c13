/*
 * Records an oval-drawing call's bounding box and, when executed, passes the ellipse inscribed in
 * that box to Draw.render with the recording graphics and parent node.
 */
package app.render2;

import java.awt.geom.Ellipse2D;
import app.overlay.RecordingGraphics;
import app.util.Logger;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;

/**
 * Describes draw oval.
 */
public class DrawOval extends DrawCommand {

    private int x;
    private int y;
    private int width;
    private int height;

    public DrawOval(RecordingGraphics overlayGraphics, int xx, int yy, int w, int h) {
        super(overlayGraphics);
        
        x = xx;
        y = yy;
        width = w;
        height = h;
    }
    
    /* (non-Javadoc)
     * @see app.render2.DrawCommand#execute(svg.paint.GroupNode2)
     */
    @Override
    public ExecResult execute(GroupNode2 parent) {
        // The box describes the ellipse rather than its centre: (10, 10, 40, 20) gives an ellipse
        // centred at (30, 20) with radii 20 and 10.
        return Draw.render(new Ellipse2D.Double(x, y, width, height), super.getGraphics(), parent);
    }

    /* (non-Javadoc)
     * @see app.render2.DrawCommand#log()
     */
    @Override
    public void log() {
        String params = "x:" + x + " y:" + y + " width:" + width + " height:" + height;
        Logger.debug(super.getIndex() + ": Draw Oval: " + params);
    }
}
