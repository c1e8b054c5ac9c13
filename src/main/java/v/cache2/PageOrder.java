/*
 * Sorts nodes in ascending weight read from the cache's map, and breaks ties by index, so weights
 * 5 and 5 with indices 3 and 7 give -4.
 */
package v.cache2;

import java.util.Comparator;

import app.graph.Node2;

/**
 * Orders nodes by weight, then by index.
 */
class PageOrder implements Comparator {
	private final PageCache cache;

	PageOrder(PageCache cache) {
		this.cache = cache;
	}
	public int compare(Object o1, Object o2) {
		Node2 n1 = (Node2)o1;
		Node2 n2 = (Node2)o2;
		int w1 = PageCache.weightsOf(cache).getInt(n1);
		int w2 = PageCache.weightsOf(cache).getInt(n2);
		if (w1 == w2)
			return n1.index() - n2.index();
		if (w1 < w2)
			return -1;
		else return 1;
	}

}
