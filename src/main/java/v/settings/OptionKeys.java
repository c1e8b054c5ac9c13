/*
 * String keys for ApplicationOptions, each shaped KEY_<TYPE>_<NAME>. OptionPersistence takes the
 * segment between the first two underscores to choose BOOLEAN, INT, DOUBLE, COLOR or STRING
 * handling, so that segment must match the Java type stored under the key. The strings are also
 * the node tags in the saved option file, so after a rename, values saved under the old string no
 * longer reach the new key.
 */
package v.settings;

public interface OptionKeys {

	public static final String SHOW_EDIT_MODE_WHEN_SELECT_SHAPE = "KEY_BOOLEAN_SHOW_EDIT_MODE_WHEN_SELECT_SHAPE";

	public static final String EDIT_MODE_EXPAND_TIME = "KEY_INT_EDIT_MODE_EXPAND_TIME";

	public static final String REPAINT_WHEN_DRAG= "KEY_BOOLEAN_REPAINT_WHEN_DRAG";
	
	public static final String UNDO_DEPTH= "KEY_INT_UNDO_DEPTH";

	/**
	 * DOUBLE, so the stored value has to be a Double, as the default new Double(50) is; an Integer
	 * would fail the cast when saving.
	 */
	public static final String GRID_SIZE = "KEY_DOUBLE_GRID_SIZE";

	public static final String GRID_SIZE_TYPE = "KEY_INT_GRID_SIZE_TYPE";

	public static final String GRID_TYPE = "KEY_INT_GRID_TYPE";
	
	public static final String GRID_COLOR = "KEY_COLOR_GRID_COLOR";
	
	public static final String SNAP_SHAPES_TO_GRID = "KEY_BOOLEAN_SNAP_SHAPES_TO_GRID";
	
	public static final String SNAP_NODE_TO_GRID = "KEY_BOOLEAN_SNAP_NODE_TO_GRID";
	
	public static final String SNAP_NODE_TO_NODE = "KEY_BOOLEAN_SNAP_NODE_TO_NODE";
	public static final String SNAP_NODE_TO_LINE = "KEY_BOOLEAN_SNAP_NODE_TO_LINE";

	public static final String DRAW_CANVAS_BACKGROUND_COLOR = "KEY_COLOR_DRAW_CANVAS_BACKGROUND_COLOR";

	public static final String DRAW_CANVAS_WIDTH = "KEY_INT_DRAW_CANVAS_WIDTH";

	public static final String DRAW_CANVAS_HEIGHT = "KEY_INT_DRAW_CANVAS_HEIGHT";

	public static final String SHOW_WORKING_AREA = "KEY_BOOLEAN_SHOW_WORKING_AREA";

	public static final String SHOW_NORTH_BAR = "KEY_BOOLEAN_SHOW_NORTH_BAR";

	public static final String SHOW_SOUTH_BAR = "KEY_BOOLEAN_SHOW_SOUTH_BAR";

	public static final String SHOW_RULER = "KEY_BOOLEAN_SHOW_RULER";

	public static final String PICK_BY_TYPE ="KEY_INT_PICK_BY_TYPE";

	/**
	 * INT holding an index, while the theme key below stores a name as STRING.
	 */
	public static final String LOOK_AND_FEEL = "KEY_INT_LOOK_AND_FEEL";

	public static final String LOOK_AND_FEEL_THEME = "KEY_STRING_LOOK_AND_FEEL_THEME";

	public static final String OPEN_LAST_PROJECT_ON_START_UP = "KEY_BOOLEAN_OPEN_LAST_PROJECT_ON_START_UP";

	/**
	 * STRING whose default value is null.
	 */
	public static final String LAST_PROJECT_PATH = "KEY_STRING_LAST_PROJECT_PATH";

	public static final String RENDERING_HINT_RENDERING = "KEY_INT_RENDERING_HINT_RENDERING";

	public static final String SCALE_SVG = "KEY_BOOLEAN_SCALE_SVG";

	public static final String SCALE_SVG_WIDTH = "KEY_DOUBLE_SCALE_SVG_WIDTH";

	public static final String SCALE_SVG_HEIGHT = "KEY_DOUBLE_SCALE_SVG_HEIGHT";
	
	public static final String USE_GLOBAL_FORMAT = "KEY_BOOLEAN_USE_GLOBAL_FORMAT";

}
