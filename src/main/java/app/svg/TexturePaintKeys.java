/*
 * Element and attribute names that StyleConverter's texture-paint writer and reader both use, so
 * the two sides stay in step.
 */
package app.svg;

public class TexturePaintKeys {
    public static final String TEXTURE_PAINT = "texturePaint";
    public static final String IMAGE = "image";
    public static final String ANCHOR_X = "anchorX";
    public static final String ANCHOR_Y = "anchorY";
    public static final String ANCHOR_WIDTH = "anchorWidth";
    public static final String ANCHOR_HEIGHT = "anchorHeight";
    public static final String AFFINE_TRANSFORM = "affineTransform";
}
