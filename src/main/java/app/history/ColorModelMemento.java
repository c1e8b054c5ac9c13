package app.history;

import java.util.HashSet;

import app.format.ColorModel;
import app.model.ColorModelOwner;
import app.undo4.UndoManager2;
import app.undo4.UndoableItem;

/**
 * The undo record of an element's colour models: made before they change, it keeps a copy of
 * them. Undo puts the copies back and keeps the newer ones, which redo restores.
 */
public class ColorModelMemento implements UndoableItem {

    private final ColorModelOwner owner;
    private ColorModel[] models;
    private UndoManager2 parent;
    private boolean enabled = true;

    public ColorModelMemento(ColorModelOwner owner) {
        this.owner = owner;
        this.models = copy(owner.getColorModels());
    }

    private static ColorModel[] copy(ColorModel[] models) {
        ColorModel[] copies = new ColorModel[models.length];
        for (int i = 0; i < models.length; i++) {
            copies[i] = new ColorModel(models[i]);
        }
        return copies;
    }

    public void undo() {
        swap();
    }

    public void redo() {
        swap();
    }

    private void swap() {
        ColorModel[] current = copy(owner.getColorModels());
        owner.setColorModels(models);
        models = current;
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
        return owner;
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
        return "Configure Member Color";
    }
}
