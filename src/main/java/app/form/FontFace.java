package app.form;

import app.shape.PaintSpec;

/**
 * A font face of a Visio drawing's FaceNames table: its ID, which the characters of a shape refer
 * to, and its name, the font family.
 */
public class FontFace implements PaintSpec {

    private final String id;
    private final String name;

    public FontFace(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The font family. */
    public String getValue() {
        return name;
    }

    public String toString() {
        return name;
    }
}
