/*
 * Stores four snapping flags of a style sheet as booleans in a SnapFormat child: snap to node,
 * snap to grid, snap to line and snap shapes to grid. Loading reads them back from that child. If
 * the child lookup returns null, the logger receives a NullPointerException and the settings stay
 * as they were. update is called only after all four flags are set.
 */
package app.persistence;

import app.settings.StyleSheet2;
import app.util.Logger;

public class SnapSettingsPersistence
{
	private final static String FORMAT_TAG = "SnapFormat";
	private final static String SNAP_TO_NODE_TAG = "SnapToNode";
	private final static String SNAP_TO_GRID_TAG = "SnapToGrid";
	private final static String SNAP_TO_LINE_TAG = "SnapToLine";
	private final static String SNAP_SHAPES_TO_GRID_TAG = "SnapShapesToGrid";

	private final StyleSheet2 settings;

	public SnapSettingsPersistence(StyleSheet2 p)
	{
		settings = p;
	}

	public void saveSnapSettings(PersistenceNode aRootElement, TempImageStore aTempImageStore)
	{
		PersistenceNode snapFormatElement = aRootElement.getChild(FORMAT_TAG);
		snapFormatElement.setBoolean(SNAP_TO_NODE_TAG, settings.isSnapToNode());
		snapFormatElement.setBoolean(SNAP_TO_GRID_TAG, settings.isSnapToGrid());
		snapFormatElement.setBoolean(SNAP_TO_LINE_TAG, settings.isSnapToLine());
		snapFormatElement.setBoolean(SNAP_SHAPES_TO_GRID_TAG, settings.isSnapShapesToGrid());
	}

	public void loadSnapSettings(PersistenceNode aRootElement, TempImageStore aTempImageStore)
	{
		PersistenceNode snapFormatElement = aRootElement.createChild(FORMAT_TAG);
		if (snapFormatElement == null)
		{
			Logger.exception(new NullPointerException("no snap format element"));
			return;
		}

		settings.setSnapToNode(snapFormatElement.getBoolean(SNAP_TO_NODE_TAG));
		settings.setSnapToGrid(snapFormatElement.getBoolean(SNAP_TO_GRID_TAG));
		settings.setSnapToLine(snapFormatElement.getBoolean(SNAP_TO_LINE_TAG));
		settings.setSnapShapesToGrid(snapFormatElement.getBoolean(SNAP_SHAPES_TO_GRID_TAG));

		// Called once, with all four flags in place, rather than after each setter.
		settings.update();
	}
}
