/*
 * Records a filled polygon as two coordinate arrays and a point count. Each time it runs, it
 * rebuilds a Polygon from them and passes it to PathFill with the command's graphics and target
 * node.
 */
package app.render2;

import app.overlay.RecordingGraphics;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;
import app.util.Logger;
import java.awt.Polygon;

public class FillPolygon extends DrawCommand {
    private int[] xs, ys;
    private int count;
    
    public FillPolygon(RecordingGraphics context, int[] xs, int[] ys, int count) {
        super(context);
        this.xs = xs;
        this.ys = ys;
        this.count = count;
    }
    
    /**
     * This keeps the Polygon's own arrays, not copies, and they may be longer than npoints, so
     * count rather than the array length bounds the shape.
     */
    public FillPolygon(RecordingGraphics context, Polygon p) {
        super(context);
        this.xs = p.xpoints;
        this.ys = p.ypoints;
        this.count = p.npoints;
    }
    
    @Override
    public ExecResult execute(GroupNode2 node) {
        Polygon p = new Polygon(xs, ys, count);
        return PathFill.fillShape(p, super.getGraphics(), node);
    }
    
    @Override
    public void log() {
        String xStr = "";
        // The string is built back to front by prepending, so entries come out in index order: xs
        // of 1, 2, 3 gives "1;2;3;". Every array entry is listed, including any past count.
        for (int i = xs.length - 1; i >= 0; i--) {
            xStr = xs[i] + ";" + xStr;
        }
        String yStr = "";
        for (int i = ys.length - 1; i >= 0; i--) {
            yStr = ys[i] + ";" + yStr;
        }
        String params = "x:(" + xStr + ") " +
            "y:(" + yStr + ") " +
            "n:" + count;
        Logger.log(getIndex() + ": Fill Polygon: " + params);
    }
}
