package app.restore;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import app.elements.StyledElement;
import app.styles.ElementStyle;
import app.undo4.UndoManager2;
import app.undo4.UndoableItem;

/**
 * The undo record of the styles a shape keeps for its members, made before one of them is styled:
 * it keeps a copy of each style from then. Undo and redo swap the kept styles with the current
 * ones, so each puts back what the other took away.
 */
public class DiagramRestoreAction implements UndoableItem {

    private final StyledElement element;
    private Map<String, ElementStyle> styles;
    private UndoManager2 parent;
    private boolean enabled;

    public DiagramRestoreAction(Object element) {
        this.element = (StyledElement) element;
        this.styles = copy(this.element.getStyles());
    }

    private static Map<String, ElementStyle> copy(Map<String, ElementStyle> styles) {
        Map<String, ElementStyle> copy = new HashMap<String, ElementStyle>();
        if (styles != null) {
            for (Map.Entry<String, ElementStyle> entry : styles.entrySet()) {
                copy.put(entry.getKey(), entry.getValue() == null ? null : entry.getValue().copy());
            }
        }
        return copy;
    }

    private void swap() {
        Map<String, ElementStyle> current = copy(element.getStyles());
        element.setStyles(styles);
        styles = current;
    }

    public void undo() {
        swap();
    }

    public void redo() {
        swap();
    }

    public void collectLabels(HashSet<String> labels) {
    }

    public void markActive() {
    }

    public void markInactive() {
    }

    public void setValue(Object value) {
    }

    public Object getValue() {
        return element;
    }

    public void clearKey() {
    }

    public void setParent(UndoManager2 parent) {
        this.parent = parent;
    }

    public UndoManager2 getParent() {
        return parent;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getDisplayName() {
        return null;
    }
}
