/*
 * Records a paint change and applies it with setPaint on the graphics found through the command's
 * context, so later fills on that context use it; no result is returned.
 */
package app.render2;

import app.overlay.RecordingGraphics;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;
import app.util.Logger;
import java.awt.Paint;

public class SetPaint extends DrawCommand {
    
    private Paint paint;
    
    public SetPaint(RecordingGraphics context, Paint paint) {
        super(context);
        this.paint = paint;
    }
    
    @Override
    public ExecResult execute(GroupNode2 node) {
        getGraphics().setPaint(paint);
        return null;
    }
    
    @Override
    public void log() {
        String params = "paint:" + paint;
        Logger.log(getIndex() + ": Set Paint: " + params);
    }
}
