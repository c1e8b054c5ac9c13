package app.model;

import app.format.ColorModel;

/**
 * A diagram element whose parts (the members a class shape lists, ...) each have their own colours:
 * a colour model for each part, named by the part's id.
 */
public interface ColorModelOwner {

    /** The colour model named name; with create, a new empty one where there is none, else null. */
    ColorModel getColorModel(String name, boolean create);

    void removeColorModel(ColorModel model);

    /** Every colour model held. */
    ColorModel[] getColorModels();

    /** Replaces every colour model held by these. */
    void setColorModels(ColorModel[] models);
}
