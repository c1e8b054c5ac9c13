package app.history;

import app.format.ColorModel;
import app.model.ColorModelOwner;
import app.undo.ModelUndoBase;

/**
 * The undo record of an element's colour models: made before they change, it keeps a copy of
 * them. Undo puts the copies back and keeps the newer ones, which redo restores.
 */
public class ColorModelMemento extends ModelUndoBase {

    private final ColorModelOwner owner;
    private ColorModel[] models;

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

    /** Puts the kept colour models back and keeps the ones the owner had. */
    public void apply() {
        ColorModel[] current = copy(owner.getColorModels());
        owner.setColorModels(models);
        models = current;
    }

    public void clear() {
    }

    public Object getValue() {
        return owner;
    }

    public String getDisplayName() {
        return "Configure Member Color";
    }
}
