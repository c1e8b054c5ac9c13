package app.altalix;

/**
 * The class-path names of the drawing tools' icons, for {@link IconLoader}. The shape names in
 * lower case are the same icons under the names the shape editors use.
 */
public final class IconIds {

	private IconIds() {
	}

	public static final String ADD = "icons/altalix/Add.png";
	public static final String ADD_LAYER = "icons/altalix/AddLayer.png";
	public static final String APPLY_FORMAT = "icons/altalix/ApplyFormat.png";
	public static final String ARC = "icons/altalix/Arc.png";
	public static final String ARROW = "icons/altalix/Arrow.png";
	public static final String ATTACHMENTS_SMALL = "icons/altalix/AttachmentsSmall.png";
	public static final String BITMAP_COPY = "icons/altalix/BitmapCopy.png";
	public static final String BREAK_APART = "icons/altalix/BreakApart.png";
	public static final String CALLIGRAPHIC = "icons/altalix/Calligraphic.png";
	public static final String CHORD = "icons/altalix/Chord.png";
	public static final String COMBINE = "icons/altalix/Combine.png";
	public static final String CONNECTOR = "icons/altalix/Connector.png";
	public static final String CORNER_BOTTOM_LEFT_OFF = "icons/altalix/CornerBottomLeftOff.png";
	public static final String CORNER_BOTTOM_LEFT_ON = "icons/altalix/CornerBottomLeftOn.png";
	public static final String CORNER_BOTTOM_RIGHT_OFF = "icons/altalix/CornerBottomRightOff.png";
	public static final String CORNER_BOTTOM_RIGHT_ON = "icons/altalix/CornerBottomRightOn.png";
	public static final String CORNER_TOP_LEFT_OFF = "icons/altalix/CornerTopLeftOff.png";
	public static final String CORNER_TOP_LEFT_ON = "icons/altalix/CornerTopLeftOn.png";
	public static final String CORNER_TOP_RIGHT_OFF = "icons/altalix/CornerTopRightOff.png";
	public static final String CORNER_TOP_RIGHT_ON = "icons/altalix/CornerTopRightOn.png";
	public static final String CROP_IMAGE = "icons/altalix/CropImage.png";
	public static final String CROP_SHAPE_IMAGE = "icons/altalix/CropShapeImage.png";
	public static final String DIAMOND = "icons/altalix/Diamond.png";
	public static final String DROPPER = "icons/altalix/Dropper.png";
	public static final String ELLIPSE = "icons/altalix/Ellipse.png";
	public static final String FILL_COLOR = "icons/altalix/FillColor.png";
	public static final String FORMAT = "icons/altalix/Format.png";
	public static final String FORMAT_PANE = "icons/altalix/FormatPane.png";
	public static final String FREE_FORM_SELECTOR = "icons/altalix/FreeFormSelector.png";
	public static final String HAND_TOOL = "icons/altalix/HandTool.png";
	public static final String HEXAGON = "icons/altalix/Hexagon.png";
	public static final String ICON_BOTTOM_TO_TOP_ANCHOR = "icons/altalix/IconBottomToTopAnchor.png";
	public static final String ICON_LEFT_TO_RIGHT_ANCHOR = "icons/altalix/IconLeftToRightAnchor.png";
	public static final String ICON_RIGHT_TO_LEFT_ANCHOR = "icons/altalix/IconRightToLeftAnchor.png";
	public static final String ICON_TOP_TO_BOTTOM_ANCHOR = "icons/altalix/IconTopToBottomAnchor.png";
	public static final String INTERSECT = "icons/altalix/Intersect.png";
	public static final String INVERT_COLOR = "icons/altalix/InvertColor.png";
	public static final String ISOSCELES_TRAPEZOID = "icons/altalix/IsoscelesTrapezoid.png";
	public static final String ISOSCELES_TRIANGLE = "icons/altalix/IsoscelesTriangle.png";
	public static final String LABEL_LINE = "icons/altalix/LabelLine.png";
	public static final String LAYER = "icons/altalix/Layer.png";
	public static final String LAYER_PANE = "icons/altalix/LayerPane.png";
	public static final String LINE = "icons/altalix/Line.png";
	public static final String LOAD_ICON = "icons/altalix/LoadIcon.png";
	public static final String MAGNIFICATION = "icons/altalix/Magnification.png";
	public static final String MAGNIFICATION_PANE = "icons/altalix/MagnificationPane.png";
	public static final String MENU_DOTS_VERTICAL = "icons/altalix/MenuDotsVertical.png";
	public static final String MENU_TRIPLE_HORIZONTAL = "icons/altalix/MenuTripleHorizontal.png";
	public static final String MODIFY_FILL_COLOR = "icons/altalix/ModifyFillColor.png";
	public static final String PAPERCLIP = "icons/altalix/Paperclip.png";
	public static final String PARALLELOGRAM = "icons/altalix/Parallelogram.png";
	public static final String PATH_ELLIPSE = "icons/altalix/PathEllipse.png";
	public static final String PATH_RECTANGLE = "icons/altalix/PathRectangle.png";
	public static final String PEN = "icons/altalix/Pen.png";
	public static final String PENCIL = "icons/altalix/Pencil.png";
	public static final String PERSPECTIVE_CEILING = "icons/altalix/PerspectiveCeiling.png";
	public static final String PERSPECTIVE_FLOOR = "icons/altalix/PerspectiveFloor.png";
	public static final String PERSPECTIVE_LEFT = "icons/altalix/PerspectiveLeft.png";
	public static final String PERSPECTIVE_NONE = "icons/altalix/PerspectiveNone.png";
	public static final String PERSPECTIVE_RIGHT = "icons/altalix/PerspectiveRight.png";
	public static final String PIE = "icons/altalix/Pie.png";
	public static final String PREVIEW = "icons/altalix/Preview.png";
	public static final String PREVIEW_PANE = "icons/altalix/PreviewPane.png";
	public static final String RECTANGLE = "icons/altalix/Rectangle.png";
	public static final String REGULAR_POLYGON = "icons/altalix/RegularPolygon.png";
	public static final String REMOVE_LAYER = "icons/altalix/RemoveLayer.png";
	public static final String ROTATE = "icons/altalix/Rotate.png";
	public static final String ROUNDED_RECTANGLE = "icons/altalix/RoundedRectangle.png";
	public static final String SCREEN_DROPPER = "icons/altalix/ScreenDropper.png";
	public static final String SHADOW = "icons/altalix/Shadow.png";
	public static final String SHAPES_PANE = "icons/altalix/ShapesPane.png";
	public static final String SKEW = "icons/altalix/Skew.png";
	public static final String SNAP_ALL = "icons/altalix/SnapAll.png";
	public static final String SPEECH_BUBBLE = "icons/altalix/SpeechBubble.png";
	public static final String SPIRAL = "icons/altalix/Spiral.png";
	public static final String SUBTRACT = "icons/altalix/Subtract.png";
	public static final String SWAP_COLOR = "icons/altalix/SwapColor.png";
	public static final String TEXT = "icons/altalix/Text.png";
	public static final String TRAPEZOID = "icons/altalix/Trapezoid.png";
	public static final String TWO_HEAD_ARROW = "icons/altalix/TwoHeadArrow.png";
	public static final String UNION = "icons/altalix/Union.png";
	public static final String WORD_ART = "icons/altalix/WordArt.png";
	public static final String ZOOM_CANVAS = "icons/altalix/ZoomCanvas.png";
	public static final String ZOOM_PAGE = "icons/altalix/ZoomPage.png";

	public static final String arc = ARC;
	public static final String calligraphic = CALLIGRAPHIC;
	public static final String chord = CHORD;
	public static final String connector = CONNECTOR;
	public static final String diamond = DIAMOND;
	public static final String ellipse = ELLIPSE;
	public static final String hexagon = HEXAGON;
	public static final String isoscelesTrapezoid = ISOSCELES_TRAPEZOID;
	public static final String isoscelesTriangle = ISOSCELES_TRIANGLE;
	public static final String labelLine = LABEL_LINE;
	public static final String line = LINE;
	public static final String parallelogram = PARALLELOGRAM;
	public static final String pathEllipse = PATH_ELLIPSE;
	public static final String pathRectangle = PATH_RECTANGLE;
	public static final String pen = PEN;
	public static final String pencil = PENCIL;
	public static final String pie = PIE;
	public static final String rectangleShape = RECTANGLE;
	public static final String regularPolygon = REGULAR_POLYGON;
	public static final String roundedRectangle = ROUNDED_RECTANGLE;
	public static final String speechBubble = SPEECH_BUBBLE;
	public static final String spiral = SPIRAL;
	public static final String text = TEXT;
	public static final String trapezoid = TRAPEZOID;
	public static final String singleArrow = ARROW;
	public static final String doubleArrow = TWO_HEAD_ARROW;
	public static final String bezierSurfaceText = WORD_ART;
}
