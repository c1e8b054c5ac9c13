/*
 * Records a rectangle-drawing call and, when executed, passes the outline to Draw.render as a
 * Rectangle2D with the recording graphics and parent node; log prints the four values.
 */
package app.render2;

import java.awt.geom.Rectangle2D;
import app.overlay.RecordingGraphics;
import app.util.Logger;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;

/**
 * Describes draw rect.
 */
public class DrawRect extends DrawCommand {

    private int x;
    private int y;
    private int width;
    private int height;

    public DrawRect(RecordingGraphics overlayGraphics, int xx, int yy, int w, int h) {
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
        // The rectangle runs from x to x+width and from y to y+height, so (5, 5, 10, 4) covers
        // 5..15 by 5..9.
        return Draw.render(new Rectangle2D.Double(x, y, width, height), super.getGraphics(), parent);
    }

    /* (non-Javadoc)
     * @see app.render2.DrawCommand#log()
     */
    @Override
    public void log() {
        String params = "x:" + x + " y:" + y + " width:" + width + " height:" + height;
        Logger.debug(super.getIndex() + ": Draw Rect: " + params);
    }
}
