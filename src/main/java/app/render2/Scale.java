/*
 * Records a scaling step that, when executed, multiplies the command's graphics transform by sx
 * and sy. With sx of 2, later drawing on that context comes out twice as wide; no result is
 * returned.
 */
package app.render2;

import app.overlay.RecordingGraphics;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;
import app.util.Logger;
import java.awt.Graphics2D;

public class Scale extends DrawCommand {
    
    private double sx, sy;
    
    public Scale(RecordingGraphics context, double xScale, double yScale) {
        super(context);
        this.sx = xScale;
        this.sy = yScale;
    }
    
    @Override
    public ExecResult execute(GroupNode2 node) {
        Graphics2D g = super.getGraphics();
        g.scale(sx, sy);
        return null;
    }
    
    @Override
    public void log() {
        String params = "sx:" + sx + " sy:" + sy;
        Logger.log(getIndex() + ": Scale: " + params);
    }
}
