/*
 * Keeps EdgeNode objects in a doubly linked list whose links are stored in the nodes themselves.
 */
package graph.analysis;

public class EdgeNodeList {
	public EdgeNode head;
	public EdgeNode tail;

	public void addLast(EdgeNode n) {
		n.prev = null;
		n.next = null;
		// first node
		if (tail == null) {
			tail = n;
			head = n;
		} else {
			tail.next = n;
			n.prev = tail;
			tail = n;
		}
	}

	/**
	 * n must already be in this list; its own prev and next are left as they were.
	 */
	public void removeNode(EdgeNode n) {
		if (n != head)
			n.prev.next = n.next;
		else
			head = n.next;
		if (n != tail)
			n.next.prev = n.prev;
		else
			tail = n.prev;
	}

	public void clear() {
		tail = null;
		head = null;
	}
}
