/*
 * Holds PageView objects in a Vector whose order can be changed, so one page can be moved to the
 * head, and finds or removes pages by their own index number rather than by position.
 */
package app.document.list;

import java.util.Iterator;
import java.util.Vector;

import app.document.ui.PageView;

public class PageViewList {

	private Vector items = new Vector();

	public void add(PageView view) {
		items.add(view);
	}

	public PageView findByIndex(int index) {
		Iterator iterator = items.iterator();
		if (iterator != null) {
			while (iterator.hasNext()) {
				PageView page = (PageView) iterator.next();
				// Returns the first match, or null when no page has this index.
				if (page.getIndex() == index) {
					return page;
				}
			}
		}
		return null;
	}

	public void remove(PageView pageView) {
		items.remove(pageView);
	}

	public void removeAt(int index) {
		this.remove(findByIndex(index));
	}

	public int size() {
		return items.size();
	}

	public void moveToFront(PageView pageView) {
		// A page not in the list is ignored rather than inserted; for [A, B, C], moving C gives
		// [C, A, B].
		if (items.contains(pageView)) {
			items.remove(pageView);
			items.insertElementAt(pageView, 0);
		}
	}

	public PageView[] toArray() {
		return (PageView[]) items.toArray(new PageView[size()]);
	}

	public Iterator iterator() {
		return items.iterator();
	}
}
