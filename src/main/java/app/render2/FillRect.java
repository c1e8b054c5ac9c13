/*
 * Records a filled rectangle by its integer bounds. When run as a command, it converts them into a
 * Rectangle2D and hands that shape to PathFill along with the recorded graphics and target node.
 */
package app.render2;

import app.overlay.RecordingGraphics;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;
import app.util.Logger;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public class FillRect extends DrawCommand {
    private int x, y, width, height;
    
    public FillRect(RecordingGraphics context, int x, int y, int w, int h) {
        super(context);
        this.x = x;
        this.y = y;
        this.width = w;
        this.height = h;
    }
    
    /**
     * Draws straight onto the given Graphics2D, bypassing PathFill and any node.
     */
    public void fill(Graphics2D gr) {
        gr.fillRect(x, y, width, height);
    }
    
    @Override
    public ExecResult execute(GroupNode2 node) {
        Rectangle2D r = new Rectangle2D.Double(x, y, width, height);
        return PathFill.fillShape(r, super.getGraphics(), node);
    }
    
    @Override
    public void log() {
        String params = "x:" + x + " " +
            "y:" + y + " " +
            "width:" + width + " " +
            "height:" + height;
        Logger.log(getIndex() + ": Fill Rect: " + params);
    }
}
