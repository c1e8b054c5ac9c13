/*
 * Read-only view of a button that ToolbarButtonUI paints from. It covers icon and text, layout
 * flags and a title taken from the hosting pane, themed icons looked up by name, and the model's
 * interaction flags.
 */
package app.ui.laf;

import javax.swing.Icon;

public interface ButtonState
{
	Icon getIcon();

	Icon getDisabledIcon();

	String getText();

	/** Named : Classic */
	boolean isCompact();

	/** Named : Sleek */
	boolean isExpanded();

	boolean isSplit();

	/** Themed */
	Icon getNamedIcon(String name);

	/** For TOOL_MODE */
	String getTitle();

//============================================================================
//	Others
//============================================================================
	boolean isEnabled();

	boolean isArmed();

	boolean isPressed();

	boolean isSelected();

	boolean isRollover();
}
