/*
 * Holds string constants used as tag names; the class has only static fields and a protected
 * constructor.
 */
package app.diagram.serial;

/**
 * Collection of tag names.
 */
public class TagNames
{
    /**
     * Each constant's value is its name without the "Tag" suffix and with a capital first letter,
     * for example fontFormatTag holds "FontFormat".
     */
    public static final String fontFormatTag       = "FontFormat";
    public static final String fontTag             = "Font";
    public static final String labelTag            = "Label";
    public static final String shadowTag           = "Shadow";
    public static final String shapeBasePointTag   = "ShapeBasePoint";
    public static final String lineFormatTag       = "LineFormat";
    public static final String fillFormatTag       = "FillFormat";
    public static final String affineTransformMatrixTag = "AffineTransformMatrix";
    public static final String matrixTag           = "Matrix";
    /**
     * Plural and singular constants come in pairs, such as "Fractions" and "Fraction", "Dashes"
     * and "Dash", and "Colors" and "Color".
     */
    public static final String fractionsTag        = "Fractions";
    public static final String fractionTag         = "Fraction";
    public static final String dashesTag           = "Dashes";
    public static final String dashTag             = "Dash";
    public static final String colorsTag           = "Colors";
    public static final String colorTag            = "Color";
    public static final String strokeTag           = "Stroke";
    public static final String renderTag           = "Render";
    public static final String rectTag             = "Rect";
    public static final String regularPolygonTag   = "RegularPolygon";
    public static final String arrowTag            = "Arrow";
    public static final String arcTag              = "Arc";
    public static final String curveListTag        = "CurveList";
    /**
     * "Curves" and "Curve" form a similar pair, alongside the separate "CurveList" above.
     */
    public static final String curvesTag           = "Curves";
    public static final String curveTag            = "Curve";
    public static final String shapeTag            = "Shape";
    public static final String shapeDataTag        = "ShapeData";
    public static final String shapeRenderTag      = "ShapeRender";

    /** This is a static utility class: Don't instanciate me! */
    protected TagNames()
    {
    }
}
