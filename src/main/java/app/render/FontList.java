package app.render;

/**
 * The font names that a diagram's default styles list, in their order, as a class shape's paint
 * keeps them.
 */
public class FontList {

    private final String[] names;

    public FontList(String[] names) {
        this.names = names.clone();
    }
}
