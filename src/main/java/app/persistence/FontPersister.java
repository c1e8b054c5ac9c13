/*
 * Saves a java.awt.Font as style, size and name under a Font child node, and on load builds a new
 * Font from those three values.
 */
package app.persistence;

import java.awt.Font;

/**
 * FontPersister class persist font element by saving into and loading from file
 *
 */
public class FontPersister {
    static final String FONT_TAG = "Font";
    public static final String FONT_STYLE_TAG="fontStyle"; 
    public static final String FONT_SIZE_TAG="fontSize";
    public static final String FONT_NAME_TAG="fontName";
    /**
     * Null after the no-argument constructor until load creates a font; load replaces the font
     * instead of changing it.
     */
    private Font font;

    public FontPersister() {
        this(null);
    }

    public FontPersister(Font f) {
        this.font = f;
    }
    public void save(PersistenceNode parent,TempImageStore imageStore){
        PersistenceNode node=parent.getChild(FONT_TAG);
        node.setInt(FONT_STYLE_TAG,
                font.getStyle());
        node.setInt(FONT_SIZE_TAG,
                font.getSize());
        node.setString(FONT_NAME_TAG, font.getFontName());
    }
    /**
     * Reads directly from the node it is given, so the caller must pass the Font child that save
     * created, not its parent.
     */
    public void load(PersistenceNode node,TempImageStore imageStore ){
            int style = node.getInt(FONT_STYLE_TAG);
            int size = node.getInt(FONT_SIZE_TAG);
            String fname=node.getString(FONT_NAME_TAG);

            font = new Font(fname,style,size);

    }

    public Font getFont() {
        return font;
    }
}
