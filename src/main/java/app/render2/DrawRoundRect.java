/*
 * Records a rounded-rectangle drawing call and, when executed, passes a RoundRectangle2D to
 * Draw.render with the recording graphics and parent node; log prints all six values.
 */
package app.render2;

import java.awt.geom.RoundRectangle2D;
import app.overlay.RecordingGraphics;
import app.util.Logger;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;

/**
 * Describes draw round rect.
 */
public class DrawRoundRect extends DrawCommand {

    private int x;
    private int y;
    private int width;
    private int height;
    private int arcWidth;
    private int arcHeight;

    public DrawRoundRect(RecordingGraphics overlayGraphics, int xx, int yy, int w, int h, int aw, int ah) {
        super(overlayGraphics);
        
        x = xx;
        y = yy;
        width = w;
        height = h;
        arcWidth = aw;
        arcHeight = ah;
    }

    /* (non-Javadoc)
     * @see app.render2.DrawCommand#execute(svg.paint.GroupNode2)
     */
    @Override
    public ExecResult execute(GroupNode2 parent) {
        // Arc width and height are the full diameters of the corner curves, so arcs of 10 and 6
        // give corners that bend over 5 units horizontally and 3 vertically.
        return Draw.render(new RoundRectangle2D.Double(x, y, width, height,
                arcWidth, arcHeight), super.getGraphics(), parent);
    }

    /* (non-Javadoc)
     * @see app.render2.DrawCommand#log()
     */
    @Override
    public void log() {
        // Both arc values appear in the log after the box values.
        String params = "x:" + x + " y:" + y + " width:" + width + " height:" + height + " arc width:" + arcWidth + " arc height:" + arcHeight;
        Logger.debug(super.getIndex() + ": Draw Round Rect: " + params);
    }
}
