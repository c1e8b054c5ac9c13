package app.membercolor;

import java.util.Map;

import app.canvas.DiagramCanvas;
import app2.changes.DiagramElementChange;

/**
 * The undo record of a shape's member colours, made before they change: undo puts back the colour
 * styles the members had then.
 */
public class MemberColorCommand extends DiagramElementChange {

    public MemberColorCommand(DiagramCanvas canvas) {
        super(canvas, "memberColorStyles", Map.class);
    }
}
