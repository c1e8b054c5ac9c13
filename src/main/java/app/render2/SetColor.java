/*
 * Records a color change and applies it with setColor on the graphics found through the command's
 * context, so later drawing on that context uses the color; no result is returned.
 */
package app.render2;

import app.overlay.RecordingGraphics;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;
import app.util.Logger;
import java.awt.Color;

public class SetColor extends DrawCommand {
    
    private Color color;
    
    public SetColor(RecordingGraphics context, Color color) {
        super(context);
        this.color = color;
    }
    
    @Override
    public ExecResult execute(GroupNode2 node) {
        getGraphics().setColor(color);
        return null;
    }
    
    @Override
    public void log() {
        String params = "color:" + color;
        Logger.log(getIndex() + ": Set Color: " + params);
    }
}
