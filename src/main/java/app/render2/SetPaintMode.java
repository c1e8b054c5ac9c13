/*
 * Records a switch to paint mode, in which drawing overwrites pixels with the current color. It
 * carries no parameters, so its serialized form is empty. apply works on the graphics passed in,
 * not on the command's own context.
 */
package app.render2;

import app.overlay.RecordingGraphics;
import app.util.Logger;

public class SetPaintMode extends SerializableCommand {
    /**
     * constructs a new command for the given context.
     */
    public SetPaintMode(RecordingGraphics context) {
        super(context, null);
    }
    
    /**
     * construct instance from serialized command data.
     */
    public SetPaintMode(RecordingGraphics context, String[] bits) {
        super(context, bits);
    }
    @Override
    public char type() {
        return SerializableCommand.SetPaintMode;
    }
    @Override
    public String[] params() {
        return new String[0];
    }
    @Override
    public void apply(RecordingGraphics graphics) {
        graphics.getDelegate().setPaintMode();
    }

    @Override
    public void log() {
        Logger.log(getIndex() + ": Set Paint Mode:");
    }
}
