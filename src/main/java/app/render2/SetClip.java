/*
 * Records a clip given either as an integer rectangle or as an arbitrary Shape, and sets it on the
 * command's graphics when executed. Each constructor leaves the other form unset, and execute
 * picks the form by whether shape is null.
 */
package app.render2;

import app.overlay.RecordingGraphics;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;
import app.util.Logger;
import java.awt.Shape;
import java.awt.geom.PathIterator;

public class SetClip extends DrawCommand {
    private int x, y, width, height;
    private Shape shape;
    
    public SetClip(RecordingGraphics context, int x, int y, int w, int h) {
        super(context);
        this.x = x;
        this.y = y;
        this.width = w;
        this.height = h;
    }
    
    /**
     * Here x, y, width and height stay 0, and the log shows them as such.
     */
    public SetClip(RecordingGraphics context, Shape clip) {
        super(context);
        this.shape = clip;
    }
    
    @Override
    public ExecResult execute(GroupNode2 node) {
        if (shape == null) {
            super.getGraphics().setClip(x, y, width, height);
        }
        else {
            super.getGraphics().setClip(shape);
        }
        return null;
    }
    
    @Override
    public void log() {
        String pStr = "";
        if (shape != null) {
            PathIterator pi = shape.getPathIterator(null);
            
            // The array is reused for every segment, and entries a segment type does not fill keep
            // earlier values, so a line segment also shows numbers left over from before.
            double[] nums = new double[6];
            while (!pi.isDone()) {
                // The segment type uses the PathIterator codes, such as 0 for a move and 4 for
                // closing the path.
                int segType = pi.currentSegment(nums);
                pStr += segType + "("
                    + nums[0] + ";"
                    + nums[1] + ";"
                    + nums[2] + ";"
                    + nums[3] + ";"
                    + nums[4] + ";"
                    + nums[5] + ";"
                    + ")";
                pi.next();
            }
        }
        String params = "x:" + x + " " +
            "y:" + y + " " +
            "width:" + width + " " +
            "height:" + height;
        params = params + " shape:" + pStr;
        
        Logger.log(getIndex() + ": Set Clip: " + params);
    }
}
