package generated;

import app.diagram.Diagram2;
import app.diagram.Diagram3;

/**
 * Hears of the diagrams added to, removed from and reordered in a group of diagrams of one type.
 */
public interface GroupChangeListener {

	void onItemAdded(Diagram3 source, Diagram2 item);

	void onItemRemoved(Diagram3 source, Diagram2 item);

	void onItemsReordered(Diagram3 source, Diagram2[] items);
}
