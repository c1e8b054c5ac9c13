package app.render2;

import app.overlay.RecordingGraphics;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;
import java.awt.Graphics2D;

/**
 * Instances of this class are recorded graphic context operations to be
 * executed against a Graphics2D context.
 */
public abstract class DrawCommand {
    private RecordingGraphics context;
    private int index;
    
    /**
     * A null context leaves context null and index 0.
     */
    public DrawCommand(RecordingGraphics context) {
        if (context == null) {
            return;
        }
        RecordingGraphics root = context.getRoot();
        // Keeps the root rather than the given context, and the index picks the right state back
        // out of it later.
        this.context = root;
        this.index = context.getIndex();
    }
    
    public int getIndex() {
        return index;
    }
    
    public Graphics2D getGraphics() {
        RecordingGraphics g = getContext();
        if (g != null) {
            return g.getDelegate();
        }
        else {
            return null;
        }
    }
    
    /**
     * returns the recording context at this command's index, looked up
     * through the root context.
     */
    protected RecordingGraphics getContext() {
        // Resolved on every call, so the command draws with whatever graphics state the root holds
        // at this index when it executes.
        if (context == null) {
            return null;
        }
        return context.getGraphicsAt(index);
    }
    
    public abstract ExecResult execute(GroupNode2 parent);
    
    public abstract void log();
}
