/*
 * Holds the name keys that CursorManager accepts and the image paths it loads for them. Each path
 * is CURSOR_PATH_PREFIX plus a file name, so moving the images means changing only the prefix.
 * ROTATE_CENTER and ROTATE_CONTROL have no path because CursorManager maps them to a predefined
 * cursor.
 */
package app.altalix.cursor;

public interface CursorNames {
	/**
	 * Relative to the classpath root with no leading slash, as ClassLoader.getSystemResource
	 * expects.
	 */
	public static final String CURSOR_PATH_PREFIX = "images/altalix/cursor/";

	// Fill Color
	public static final String FILL_COLOR = "Fill Color";
	public static final String FILL_COLOR_CURSOR_PATH = CURSOR_PATH_PREFIX + "FillColorCursor.png";
	
	// Rotate
	public static final String ROTATE_CENTER = "Rotate Center";
	public static final String ROTATE_CONTROL = "Rotate Control";
	
	// Pencil
	public static final String PENCIL = "Pencil";
	public static final String PENCIL_CURSOR_PATH = CURSOR_PATH_PREFIX + "PencilCursor.png";
	
	// Pen
	public static final String PEN = "Pen";
	public static final String PEN_CURSOR_PATH = CURSOR_PATH_PREFIX + "PenCursor.png";
	
	// Open Hand
	public static final String OPEN_HAND = "Open Hand";
	public static final String OPEN_HAND_CURSOR_PATH = CURSOR_PATH_PREFIX + "OpenHandCursor.png";
	
	// Close Hand
	public static final String CLOSE_HAND = "Close Hand";
	public static final String CLOSE_HAND_CURSOR_PATH = CURSOR_PATH_PREFIX + "CloseHandCursor.png";
	
	// Calligrapfics
	public static final String CALLIGRAPFICS = "Calligrapfics";
	public static final String CALLIGRAPFICS_CURSOR_PATH = CURSOR_PATH_PREFIX + "CalligrapficsCursor.png";	
	
	// Crop
	public static final String CROP = "Crop";
	public static final String CROP_CURSOR_PATH = CURSOR_PATH_PREFIX + "CropCursor.png";	
	
	// Dropper
	public static final String DROPPER = "Dropper";
	public static final String DROPPER_CURSOR_PATH = CURSOR_PATH_PREFIX + "DropperCursor.png";	
}
