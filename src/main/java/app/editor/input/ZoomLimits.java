/*
 * Zoom bounds used to clamp all zoom changes in this package.
 */
package app.editor.input;

import app.util.UiScale;

public interface ZoomLimits 
{
	/**
	 * Computed once, when the interface is initialised, from the UI scale at that time.
	 */
	static double MIN_ZOOM = UiScale.getInstance().scale(.1);
	static double MAX_ZOOM = UiScale.getInstance().scale(100);
}
