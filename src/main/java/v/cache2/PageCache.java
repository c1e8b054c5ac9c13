/*
 * Keeps graph nodes in a PageTree ordered by PageOrder, which looks up each node's int weight in a
 * node map on every comparison, so the first node is the one with the lowest weight. Each weight
 * lives in that map rather than in the tree, so it must be written before the node is inserted.
 * The loaded flag records whether the map came from the store, and only then does flush release
 * it.
 */
package v.cache2;

import app.graph.ElementCursor;
import app.graph.Graph;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.ValueGetter;

/**
 * Priority queue of nodes ordered by their weights.
 */
public class PageCache implements PageQueue {

	private MapAccessor weights = null;
	private boolean loaded = false;
	private Graph store;
	private PageTree tree = null;

	public PageCache(Graph store) {
		this.store = store;
		this.weights = this.store.newNodeMap();
		initialize(weights);
		loaded = true;
	}

	/**
	 * Fills the queue with every node of the store, taking each node's starting weight from the
	 * getter.
	 */
	public PageCache(Graph store, ValueGetter getter) {
		this.store = store;
		this.weights = this.store.newNodeMap();
		initialize(weights);
		ElementCursor cursor = this.store.nodes();
		while (cursor.hasElement()) {
			addPage(cursor.getElement(), getter.getInt(cursor.getElement()));
			cursor.next();
		}
		loaded = true;
	}

	/**
	 * Takes a caller-supplied weight map and has no store, so loaded stays false and flush only
	 * clears the tree, never releasing the map.
	 */
	public PageCache(MapAccessor weights) {
		initialize(weights);
		this.store = null;
		this.loaded = false;
	}

//*** Queue Interface ***

	private void initialize(MapAccessor weights) {
		this.weights = weights;
		this.tree = new PageTree(new PageOrder(this));
	}

	public boolean isEmpty() {
		return tree.isEmpty();
	}

	public boolean contains(Node2 node) {
		return tree.contains(node);
	}

	public void addPage(Node2 node, int weight) {
		weights.setInt(node, weight);
		tree.add(node);
	}

	public void removePage(Node2 node) {
		tree.remove(node);
	}

	public Node2 peekPage() {
		return (Node2)tree.first();
	}

	public Node2 pollPage() {
		Node2 node = peekPage();
		removePage(node);
		return node;
	}

	/**
	 * The node is removed while its old weight is still stored and re-added after the new one is
	 * set, so the tree is searched and rebuilt with the weight that matches its order.
	 */
	public void updatePage(Node2 node, int weight) {
		tree.remove(node);
		weights.setInt(node, weight);
		tree.add(node);
	}

	public void clear() {
		tree.clear();
	}

	public int getWeight(Node2 node) {
		return weights.getInt(node);
	}

	public void flush() {
		tree.clear();
		// the weight map was taken from the store, so hand it back
		if (loaded)
			store.releaseNodeMap(weights);
	}

	static MapAccessor weightsOf(PageCache cache) {
		return cache.weights;
	}
}
