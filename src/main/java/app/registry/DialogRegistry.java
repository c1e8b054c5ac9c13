package app.registry;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;

/**
 * The dialogs that are open: a dialog registers itself when it is shown and unregisters when it
 * closes; the last one registered or refreshed is the most recently active.
 */
public class DialogRegistry {

	private static final List<Object> OPEN_DIALOGS = new ArrayList<Object>();

	public static synchronized void register(Object dialog) {
		OPEN_DIALOGS.remove(dialog);
		OPEN_DIALOGS.add(dialog);
	}

	public static synchronized void unregister(Object dialog) {
		OPEN_DIALOGS.remove(dialog);
	}

	/** A dialog that changed while open becomes the most recently active. */
	public static void refresh(Object dialog) {
		register(dialog);
	}

	/** The index of the list row under the point, or -1 where the point is on no row. */
	public static int indexAt(JList list, Point point) {
		int index = list.locationToIndex(point);
		if (index >= 0) {
			Rectangle bounds = list.getCellBounds(index, index);
			if (bounds == null || !bounds.contains(point)) {
				index = -1;
			}
		}
		return index;
	}
}
