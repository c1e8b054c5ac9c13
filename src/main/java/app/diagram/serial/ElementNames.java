/*
 * Defines string constants naming shape properties: position and size, points of lines and curves,
 * corners and their rounding, stroke, fill and arrow settings, and path rules. Code that writes
 * and code that reads these properties can then share one spelling. Some match literals used
 * elsewhere in this package: SequenceDiagramCodec writes width and height attributes with the same
 * strings as WIDTH and HEIGHT, and every attribute codec writes an attribute with the same string
 * as VALUE. The class holds only constants and has no behaviour.
 */
package app.diagram.serial;

public class ElementNames {
    public static final String NAME = "name";
    public static final String SIZE = "size";
    public static final String STYLE = "style";
    public static final String POINT = "point";
    public static final String FONT_COLOR = "fontColor";
    public static final String TEXT = "text";
    public static final String LOCATION = "location";
    public static final String TRANSPARENCY = "transparency";
    public static final String TYPE = "type";
    public static final String TX = "tx";
    public static final String TY = "ty";
    public static final String RENDER_STYLE = "renderStyle";
    public static final String VALUE = "value";
    public static final String COLOR = "color";
    public static final String CYCLE_METHOD = "cycleMethod";
    public static final String START_POINT = "startPoint";
    public static final String END_POINT = "endPoint";
    public static final String CONTROL_POINT = "controlPoint";
    public static final String CONTROL_POINT1 = "controlPoint1";
    public static final String CONTROL_POINT2 = "controlPoint2";
    public static final String CENTER_POINT = "centerPoint";
    public static final String CENTER = "center";
    public static final String FOCUS = "focus";
    public static final String RADIUS = "radius";
    public static final String SCALE = "scale";
    public static final String X = "x";
    public static final String Y = "y";
    public static final String WIDTH = "width";
    public static final String HEIGHT = "height";
    public static final String CAP = "cap";
    public static final String DASH_PHASE = "dashPhase";
    public static final String JOIN = "join";
    /**
     * The stored string is all lowercase, unlike the camelCase of most other keys, so it must be
     * matched exactly as written.
     */
    public static final String MITER_LIMIT = "miterlimit";
    public static final String INNER_WIDTH = "innerWidth";
    public static final String AMPLITUDE = "amplitude";
    public static final String WAVE_LENGTH = "waveLength";
    public static final String START_ARROW = "startArrow";
    public static final String END_ARROW = "endArrow";
    public static final String WINDING_RULE = "windingRule";
    public static final String OBJECT_ID = "objectId";
    /**
     * The four corner keys pair with the four round-type keys below by prefix; for example,
     * LEFT_TOP goes with LEFT_TOP_ROUND_TYPE.
     */
    public static final String LEFT_TOP = "leftTop";
    public static final String LEFT_BOTTOM = "leftBottom";
    public static final String RIGHT_BOTTOM = "rightBottom";
    public static final String RIGHT_TOP = "rightTop";
    public static final String NUM_OF_SIDE = "numOfSide";
    public static final String CLOCKWISE = "clockwise";
    public static final String ARC_WIDTH = "arcWidth";
    public static final String ARC_HEIGHT = "arcHeight";
    public static final String LEFT_TOP_ROUND_TYPE = "leftTopRoundType";
    public static final String LEFT_BOTTOM_ROUND_TYPE = "leftBottomRoundType";
    public static final String RIGHT_BOTTOM_ROUND_TYPE = "rightBottomRoundType";
    public static final String RIGHT_TOP_ROUND_TYPE = "rightTopRoundType";
    /**
     * The stored strings are crtlX and crtlY, whose letters are in a different order from the
     * constant names. Match the string values, not the constant names.
     */
    public static final String CTRL_X = "crtlX";
    public static final String CTRL_Y = "crtlY";
    public static final String CENTER_X = "centerX";
    public static final String CENTER_Y = "centerY";
    public static final String IN_DEG = "inDeg";
    public static final String OUT_DEG = "outDeg";
    public static final String IN_DIST = "inDist";
    public static final String STEP_DIST = "stepDist";
    public static final String TRUN = "trun";
    public static final String POINT_TO_X = "pointToX";
    public static final String POINT_TO_Y = "pointToY";

    /**
     * The protected constructor blocks instantiation outside the package and subclasses, but a
     * subclass can still extend the class and refer to the constants without qualification.
     */
    protected ElementNames() {
    }
}
