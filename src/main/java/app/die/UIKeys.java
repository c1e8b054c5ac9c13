/*
 * Holds shared constants: UIManager keys for list, tree and table colors and the list focus
 * border, plus integer spacing sizes. Implementing classes such as ItemCellRenderer use them
 * without qualification.
 */
package app.die;

public interface UIKeys {

	// UIManager keys.
	
	public static final String LIST_BACKGROUND = "List.textBackground";//$NON-NLS-1$
	public static final String LIST_FOREGROUND = "List.textForeground";//$NON-NLS-1$
	public static final String LIST_SELECTION_BACKGROUND = "List.selectionBackground";//$NON-NLS-1$
	public static final String LIST_SELECTION_FOREGROUND = "List.selectionForeground";//$NON-NLS-1$
	/**
	 * This key names a border, read with UIManager.getBorder; ItemCellRenderer draws it around the
	 * focused cell.
	 */
	public static final String LIST_FOCUS_BORDER = "List.focusCellHighlightBorder";//$NON-NLS-1$
	public static final String TREE_BACKGROUND = "Tree.textBackground";//$NON-NLS-1$
	public static final String TREE_FOREGROUND = "Tree.textForeground";//$NON-NLS-1$
	public static final String TREE_SELECTION_BACKGROUND = "Tree.selectionBackground";//$NON-NLS-1$
	public static final String TREE_SELECTION_FOREGROUND = "Tree.selectionForeground";//$NON-NLS-1$
	/**
	 * ItemCellRenderer takes its colors from the TABLE_ keys, except a selected cell whose table
	 * lacks focus with no menu open, which uses Panel.background.
	 */
	public static final String TABLE_BACKGROUND = "Table.background";//$NON-NLS-1$
	public static final String TABLE_FOREGROUND = "Table.foreground";//$NON-NLS-1$
	public static final String TABLE_SELECTION_BACKGROUND = "Table.selectionBackground";//$NON-NLS-1$
	public static final String TABLE_SELECTION_FOREGROUND = "Table.selectionForeground";//$NON-NLS-1$
	
	// Spacing sizes.
	
	public static final int GAP_COLUMN = 2;
	public static final int GAP_ROW = 1;
	public static final int GAP_EDGE = 10;
	public static final int GAP_INNER = 2;
	public static final int GAP_OUTER = 10;
}
