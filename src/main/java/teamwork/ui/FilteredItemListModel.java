/*
 * Presents the session's project array as a Swing list, optionally narrowed by a ProjectFilter.
 * Without a filter, size and elements are read live from toProjectArray. With one, they come from
 * a cached filtered array that refilter rebuilds only after refresh marks the model dirty, so
 * refresh must follow setFilter. refresh then fires change, add or remove events for the
 * difference in size.
 */
package teamwork.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

import app.sync2.TeamworkManager;

public class FilteredItemListModel extends AbstractListModel {
	private final TeamworkManager session;

	private ProjectFilter filter;

	private Object[] filtered;

	private boolean dirty;

	public FilteredItemListModel(TeamworkManager item) {
		super();
		session = item;
	}

	public Object getElementAt(int index) {
		Object myObj = null;
		if (this.filter != null) {
			myObj = filtered[index];
		} else {
			ProjectItem[] items = session.toProjectArray();
			if (items != null && index >= 0 && index < items.length) {
				myObj = items[index];
			}
		}
		return myObj;
	}

	public int getSize() {
		refilter();
		int size = 0;
		if (this.filter != null) {
			size = filtered == null ? 0 : filtered.length;
		} else {
			ProjectItem[] items = session.toProjectArray();
			if (items != null) {
				size = items.length;
			}
		}
		return size;
	}

	private void refilter() {
		if (!dirty) {
			return;
		}
		dirty = false;
		if (this.filter != null) {
			List<ProjectItem> flist = new ArrayList<ProjectItem>();
			ProjectItem[] items = session.toProjectArray();
			if (items != null) {
				for (ProjectItem item : items) {
					if (filter.accept(item)) {
						flist.add(item);
					}
				}
			}
			this.filtered = flist.toArray();
		} else {
			this.filtered = null;
		}
	}

	private void markDirty() {
		dirty = true;
	}

	/**
	 * Size is taken before and after the rebuild, so going from 5 rows to 3 fires contents changed
	 * for 0..2 and interval removed for 3..4.
	 */
	public void refresh() {
		int oldSize = getSize();
		markDirty();
		int newSize = getSize();
		int mSize = Math.min(oldSize, newSize);
		if (mSize > 0) {
			super.fireContentsChanged(this, 0, mSize - 1);
		}
		if (oldSize > newSize) {
			super.fireIntervalRemoved(this, newSize, oldSize - 1);
		} else if (oldSize < newSize) {
			super.fireIntervalAdded(this, oldSize, newSize - 1);
		}
	}

	public ProjectFilter getFilter() {
		return filter;
	}

	public void setFilter(ProjectFilter aFilter) {
		this.filter = aFilter;
	}
}
