package v.cache2;

import java.util.Comparator;
import java.util.TreeSet;

/**
 * The nodes of a {@link PageCache}, kept sorted by the cache's order (weight, then index).
 */
class PageTree extends TreeSet {

	PageTree(Comparator order) {
		super(order);
	}
}
