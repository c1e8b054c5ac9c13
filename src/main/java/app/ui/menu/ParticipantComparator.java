/*
 * Orders rows for the choreography reorder dialog with the same rules as ActivityComparator.
 * Top-listed rows come first in list order, then the marker, then bottom-listed rows in their
 * current order, then the rest by element-list position. There is no default top id: with no
 * stored ids, the marker sorts first and everything after it follows element-list order.
 */
package app.ui.menu;

import java.util.Comparator;
import java.util.Iterator;

import app.model.ElementList;
import app.model.ModelElement3;
import app.model.ValueSpecification;
import app.tree.TreeItem;

class ParticipantComparator implements Comparator {

	private String topIds[];
	private String bottomIds[];
	private ElementList model;
	final ReorderChoreographyDialog owner;

	ParticipantComparator(ReorderChoreographyDialog _owner, ElementList emodel, String top[],
			String bottom[]) {
		owner = _owner;
		model = emodel;
		topIds = top;
		bottomIds = bottom;
	}

	public int compare(Object obj, Object obj1) {
		int result = 0;
		Object o0 = ((TreeItem) obj).getValue();
		Object o1 = ((TreeItem) obj1).getValue();
		// Marker comparisons rely on identity with the dialog's blankKey, so no real participant
		// can be taken for the marker.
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
			// Bottom-list membership is checked before element-list position. Two bottom-listed
			// rows compare as 0, and the stable sort keeps them as they are.
			int i1 = indexInIds(o0, bottomIds);
			int i2 = indexInIds(o1, bottomIds);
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
	 * Finds the first entry whose referenced element is obj by identity, or -1. Each entry is cast
	 * to ValueSpecification.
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
	 * Returns the first matching index, or -1 for a null array or no match. obj's id must be
	 * non-null.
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
	 * Stops scanning at the first match. A null array gives false.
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
