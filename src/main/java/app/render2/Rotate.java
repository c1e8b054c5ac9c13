/*
 * Records a rotation by theta radians about the point (x, y) and applies it to the command's
 * graphics when executed. This changes the transform for later drawing on that context; the
 * command draws nothing itself and returns no result.
 */
package app.render2;

import app.overlay.RecordingGraphics;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;
import app.util.Logger;
import java.awt.Graphics2D;

/**
 * stores an instruction to rotate the next drawing operations.
 */
public class Rotate extends DrawCommand {
    
    private double theta, x, y;
    
    public Rotate(RecordingGraphics context, double theta) {
        super(context);
        this.theta = theta;
        // With the pivot at the origin, this matches a plain rotate(theta).
        this.x = 0;
        this.y = 0;
    }
    
    public Rotate(RecordingGraphics context, double theta, double x, double y) {
        super(context);
        this.theta = theta;
        this.x = x;
        this.y = y;
    }
    
    @Override
    public ExecResult execute(GroupNode2 node) {
        Graphics2D g = super.getGraphics();
        g.rotate(theta, x, y);
        return null;
    }
    
    @Override
    public void log() {
        String params = "theta" + theta + "x:" + x + " y:" + y;
        Logger.log(getIndex() + ": Rotate: " + params);
    }
}
