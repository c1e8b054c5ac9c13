package app.memento;

import app.fill.FillStyle;
import app.undo.ModelUndoBase;

/**
 * The undo record of a fill style's transparency, made before it changes: it keeps the
 * transparency the style had. Undo puts it back and keeps the newer one, which redo restores.
 */
public class FillStyleMemento extends ModelUndoBase {

    private final FillStyle style;
    private int transparency;

    public FillStyleMemento(FillStyle style) {
        this.style = style;
        this.transparency = style.getTransparency();
    }

    public void apply() {
        int current = style.getTransparency();
        style.setTransparency(transparency);
        transparency = current;
    }

    public void clear() {
    }

    public Object getValue() {
        return style;
    }

    public String getDisplayName() {
        return "Transparency";
    }
}
