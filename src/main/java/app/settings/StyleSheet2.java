package app.settings;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The text style and the snapping of a shape editor's canvas: bold, italic, underline and
 * strikethrough of new text (apply hands them on to the selected texts), and whether shapes snap
 * to the grid, to nodes and to lines.
 */
public class StyleSheet2 {

    private boolean bold;
    private boolean italic;
    private boolean underline;
    private boolean strikethrough;
    private boolean snapToNode;
    private boolean snapToGrid;
    private boolean snapToLine;
    private boolean snapShapesToGrid;
    private Runnable onApply;
    private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();

    /** The listener hears of each change of the snapping. */
    public void addListener(ChangeListener listener) { listeners.add(listener); }
    public void removeListener(ChangeListener listener) { listeners.remove(listener); }

    private void changed() {
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener l : new ArrayList<ChangeListener>(listeners)) l.stateChanged(event);
    }

    public boolean isBold() { return bold; }
    public void setBold(boolean on) { bold = on; }
    public boolean isItalic() { return italic; }
    public void setItalic(boolean on) { italic = on; }
    public boolean isUnderline() { return underline; }
    public void setUnderline(boolean on) { underline = on; }
    public boolean isStrikethrough() { return strikethrough; }
    public void setStrikethrough(boolean on) { strikethrough = on; }

    /** The font style bits of bold and italic. */
    public int getFontStyle() {
        return (bold ? Font.BOLD : 0) | (italic ? Font.ITALIC : 0);
    }

    /** What apply runs to hand the style on. */
    public void setOnApply(Runnable onApply) { this.onApply = onApply; }

    /** Hands the text style on to the selected texts. */
    public void apply() {
        if (onApply != null) onApply.run();
    }

    public boolean isSnapToNode() { return snapToNode; }
    public void setSnapToNode(boolean on) { snapToNode = on; changed(); }
    public boolean isSnapToGrid() { return snapToGrid; }
    public void setSnapToGrid(boolean on) { snapToGrid = on; changed(); }
    public boolean isSnapToLine() { return snapToLine; }
    public void setSnapToLine(boolean on) { snapToLine = on; changed(); }
    public boolean isSnapShapesToGrid() { return snapShapesToGrid; }
    public void setSnapShapesToGrid(boolean on) { snapShapesToGrid = on; changed(); }

    /** Whether every kind of snapping is on (nothing left to snap all). */
    public boolean isAtUpperLimit() { return snapToNode && snapToGrid && snapToLine && snapShapesToGrid; }

    /** Whether every kind of snapping is off (nothing left to unsnap). */
    public boolean isAtLowerLimit() { return !snapToNode && !snapToGrid && !snapToLine && !snapShapesToGrid; }

    /** Makes the snapping read from a file current. */
    public void update() {
        if (snapShapesToGrid) snapToGrid = true;
    }
}
