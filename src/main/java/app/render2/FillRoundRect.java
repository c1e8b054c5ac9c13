/*
 * Records a filled rectangle with rounded corners. When executed, it builds a RoundRectangle2D
 * from the stored integers and passes it to PathFill together with the command's graphics and
 * target node.
 */
package app.render2;

import app.overlay.RecordingGraphics;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;
import app.util.Logger;
import java.awt.geom.RoundRectangle2D;

public class FillRoundRect extends DrawCommand {
    /**
     * arcWidth and arcHeight are the full width and height of each corner arc, so a 20 by 20 arc
     * rounds each corner with a 10 pixel radius.
     */
    private int x, y, width, height, arcWidth, arcHeight;
    
    public FillRoundRect(RecordingGraphics context,
    int x, int y, int w, int h, int aWid, int aHgt) {
        super(context);
        this.x = x;
        this.y = y;
        this.width = w;
        this.height = h;
        this.arcWidth = aWid;
        this.arcHeight = aHgt;
    }
    
    @Override
    public ExecResult execute(GroupNode2 node) {
        RoundRectangle2D r = new RoundRectangle2D.Double(x, y,
            width, height, arcWidth, arcHeight);
        return PathFill.fillShape(r, super.getGraphics(), node);
    }
    
    @Override
    public void log() {
        String params = "x:" + x + " " +
            "y:" + y + " " +
            "width:" + width + " " +
            "height:" + height + " " +
            "arc width:" + arcWidth + " " +
            "arc height:" + arcHeight;
        Logger.log(getIndex() + ": Fill Round Rect: " + params);
    }
}
