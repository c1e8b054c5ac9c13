package app.items;

import java.util.List;

/**
 * A node of a diagram shape's item tree, such as a label or a compartment: the nodes it holds,
 * and the refresh and reset of its entries.
 */
public interface Node2 {

	List<Node2> getNodes();

	void reset();

	void refresh();
}
