/*
 * Sorts the rows of the activity reorder dialog into their saved order. Rows whose ids are in the
 * top list come first, in that list's order, followed by the marker row. Rows in the bottom list
 * come next, keeping their current relative order, and then every other row in the order of its
 * entry in the element list. When no ids are stored at all, the constructor puts the first listed
 * participant in the top list.
 */
package app.ui.menu;

import java.util.Comparator;
import java.util.Iterator;

import app.model.ElementList;
import app.model.ModelElement3;
import app.model.ValueSpecification;
import app.tree.TreeItem;

class ActivityComparator implements Comparator {

	private String topIds[];
	private String bottomIds[];
	private ElementList model;
	final ReorderActivityDialog owner;

	ActivityComparator(ReorderActivityDialog _owner, ElementList emodel, String top[],
			String bottom[]) {
		owner = _owner;
		model = emodel;
		topIds = top;
		bottomIds = bottom;
		// Applies only when neither id list is stored and the model has an entry. The first
		// entry's referenced element becomes the single top id, so by default that participant
		// sorts above the marker.
		if (topIds == null && bottomIds == null && model != null && model.metaModelElementCount() > 0) {
			ModelElement3 mel = model.getMetaModelElementAt(0);
			if (mel instanceof ValueSpecification) {
				mel = ((ValueSpecification) mel).getReferencedElement();
				if (mel != null) {
					topIds = new String[] { mel.getId() };
				}
			}
		}
	}

	/**
	 * Example with topIds {"a","b"} and no bottom ids. Row b against the marker gives -1, so b
	 * goes first. The marker against unlisted row c gives -1, and a against b gives 0 - 1 = -1.
	 * The sorted order is a, b, marker, c.
	 */
	public int compare(Object obj, Object obj1) {
		int result = 0;
		Object o0 = ((TreeItem) obj).getValue();
		Object o1 = ((TreeItem) obj1).getValue();
		if (o0 == owner.blankKey)
			if (containsId(o1, topIds))
				result = 1;
			else
				result = -1;
		else if (o1 == owner.blankKey)
			if (containsId(o0, topIds))
				result = -1;
			else
				result = 1;
		else if (containsId(o0, topIds))
			if (!containsId(o1, topIds))
				result = -1;
			else
				result = indexInIds(o0, topIds) - indexInIds(o1, topIds);
		else if (containsId(o1, topIds))
			result = 1;
		else {
			// Neither row is in the top list here, so the bottom list decides first and
			// element-list position only breaks ties between rows that are in neither list.
			int i1 = indexInIds(o0, bottomIds);
			int i2 = indexInIds(o1, bottomIds);
			// Two bottom-listed rows compare equal, so Collections.sort, which is stable, leaves
			// them in their current relative order.
			if (i1 >= 0)
				if (i2 != -1)
					result = 0;
				else
					result = -1;
			else if (i2 >= 0)
				result = 1;
			else
				result = indexInModel(o0) - indexInModel(o1);
		}
		return result;
	}

	/**
	 * Returns the position of the first entry whose referenced element is the same object as obj,
	 * compared with ==, or -1 when there is none. Every entry is cast to ValueSpecification.
	 */
	private int indexInModel(Object obj) {
		int n = -1;
		int idx = 0;
		Iterator iter;
		for (iter = model.iterator(); n == -1 && iter.hasNext(); idx++) {
			Object value;
			if ((value = ((ValueSpecification) iter.next()).getReferencedElement()) != obj)
				continue;
			n = idx;
		}

		return n;
	}

	/**
	 * Returns the first index whose string equals obj's id, or -1 when ids is null or has no
	 * match. The id must be non-null because equals is called on it.
	 */
	private int indexInIds(Object obj, String ids[]) {
		int n = -1;
		if (ids != null) {
			int len = ids.length;
			String id;
			int idx;
			for (id = ((ModelElement3) obj).getId(), idx = 0; n == -1
					&& idx < len; idx++)
				if (id.equals(ids[idx]))
					n = idx;

		}
		return n;
	}

	/**
	 * Gives the same answer as indexInIds(obj, ids) >= 0 and stops at the first match.
	 */
	private boolean containsId(Object obj, String ids[]) {
		boolean match;
		match = false;
		if (ids != null) {
			String id = ((ModelElement3) obj).getId();
			int len = ids.length;
			int idx = 0;
			while (!match && idx < len) {
				if (id.equals(ids[idx]))
					match = true;
				idx++;
			}
		}
		return match;
	}
}
