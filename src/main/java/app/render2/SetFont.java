/*
 * Records a font change and applies it with setFont on the graphics found through the command's
 * context, so later text drawn on that context uses it; no result is returned.
 */
package app.render2;

import app.overlay.RecordingGraphics;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;
import app.util.Logger;
import java.awt.Font;

public class SetFont extends DrawCommand {
    
    private Font font;
    
    public SetFont(RecordingGraphics context, Font font) {
        super(context);
        this.font = font;
    }
    
    @Override
    public ExecResult execute(GroupNode2 node) {
        getGraphics().setFont(font);
        return null;
    }
    
    @Override
    public void log() {
        String params = "font:" + font;
        Logger.log(getIndex() + ": Set Font: " + params);
    }
}
