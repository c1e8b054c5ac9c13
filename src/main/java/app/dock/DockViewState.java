/*
 * Records a category pane's view settings: mode, name display, group and tool expansion, shown and
 * expanded category ids, and scroll position. loadFrom fills it from a pane, and
 * applyPropertyChange keeps it current from property events. equals compares two records and
 * matches the id arrays regardless of order.
 */
package app.dock;

import java.beans.PropertyChangeEvent;

public class DockViewState {
	public final static int MODE_NORMAL = 0;
	public final static int MODE_MAXIMIZED = 1;
	/**
	 * There is no mode value 2; setMode accepts only these three constants.
	 */
	public final static int MODE_MINIMIZED = 3;

	private int mode;
	private boolean showName;
	private boolean expandGroup;
	private boolean expandTool;
	private int scrollValue;
	private String[] showCategoryIds;
	private String[] expandCategoryIds;

	public DockViewState() {
		this.mode = MODE_NORMAL;
		// reset does not touch mode or scrollValue, so mode is set here and scrollValue starts at
		// its field default of 0.
		reset();
	}

	/**
	 * Clears the flags and id arrays but keeps mode and scroll value; the arrays become empty
	 * rather than null.
	 */
	protected void reset() {
		showName = false;
		expandGroup = false;
		expandTool = false;
		showCategoryIds = new String[0];
		expandCategoryIds = new String[0];
	}

	public void setMode(int mode) {
		// Any other value is ignored and the current mode kept; for example, setMode(2) changes
		// nothing.
		switch (mode) {
		case MODE_NORMAL:
		case MODE_MAXIMIZED:
		case MODE_MINIMIZED:
			this.mode = mode;
			break;
		}
	}

	public int getMode() {
		return mode;
	}

	public void setShowName(boolean value) {
		this.showName = value;
	}

	public boolean isShowName() {
		return getShowName();
	}

	public boolean getShowName() {
		return showName;
	}

	public void setExpandGroup(boolean value) {
		this.expandGroup = value;
	}

	public boolean isExpandGroup() {
		return getExpandGroup();
	}

	public boolean getExpandGroup() {
		return expandGroup;
	}

	public void setExpandTool(boolean value) {
		this.expandTool = value;
	}

	public boolean isExpandTool() {
		return getExpandTool();
	}

	public boolean getExpandTool() {
		return expandTool;
	}

	/**
	 * The array reference is stored as given, so later changes the caller makes to it show up
	 * here.
	 */
	public void setShowCategoryIds(String[] ids) {
		this.showCategoryIds = ids;
	}

	public String[] getShowCategoryIds() {
		return showCategoryIds;
	}

	public void setExpandCategoryIds(String[] ids) {
		this.expandCategoryIds = ids;
	}

	public String[] getExpandCategoryIds() {
		return expandCategoryIds;
	}

	public void setScrollValue(int value) {
		this.scrollValue = value;
	}

	public int getScrollValue() {
		return scrollValue;
	}

	public void loadFrom(CategoryPane pane) {
		// Mode is not read from the pane, so a loaded record keeps its previous mode.
		reset();
		setShowName(pane.isListMode());
		setExpandGroup(pane.isGroupExpanded());
		setExpandTool(pane.isToolExpanded());
		setShowCategoryIds(pane.getCategoryIds());
		// The expanded ids are taken from the pane's normal categories.
		setExpandCategoryIds(pane.getNormalCategoryIds());
		setScrollValue(pane.getScrollValue());
	}

	/**
	 * Returns true when the event names one of the six tracked properties and was applied, false
	 * otherwise. The new value must be the matching type (Boolean, String[] or Integer) or the
	 * cast throws, and a null Boolean or Integer throws as well.
	 */
	public boolean applyPropertyChange(PropertyChangeEvent evt) {
		String propName = evt.getPropertyName();
		if ("PROP_SHOW_NAME".equals(propName)) {
			setShowName(((Boolean) evt.getNewValue()).booleanValue());
		} else if ("PROP_EXPAND_GROUP".equals(propName)) {
			setExpandGroup(((Boolean) evt.getNewValue()).booleanValue());
		} else if ("PROP_EXPAND_TOOL".equals(propName)) {
			setExpandTool(((Boolean) evt.getNewValue()).booleanValue());
		} else if ("PROP_SHOW_CATEGORY_IDS".equals(propName)) {
			setShowCategoryIds((String[]) evt.getNewValue());
		} else if ("PROP_EXPAND_CATEGORY_IDS".equals(propName)) {
			setExpandCategoryIds((String[]) evt.getNewValue());
		} else if ("PROP_SCROLL_VALUE".equals(propName)) {
			setScrollValue(((Integer) evt.getNewValue()).intValue());
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Order-insensitive comparison with null treated as empty, so {"a","b"} matches {"b","a"}.
	 * Duplicates are counted, so {"a","a"} does not match {"a","b"}. A null element throws.
	 */
	protected boolean sameCategoryIds(String[] value1, String[] compare) {
		if (value1 == null) {
			value1 = new String[0];
		}

		if (compare == null) {
			compare = new String[0];
		}

		// Checking lengths here means the one-way loop below is enough: each value1 element takes
		// a distinct slot, so equal lengths leave no slot in compare unmatched.
		if (value1.length != compare.length) {
			return false;
		}

		int i;
		int j;
		boolean found;
		// used marks slots in compare that are already matched. Tracing {"a","b"} against
		// {"b","a"}: "a" skips slot 0 and takes slot 1, then "b" takes slot 0, so the result is
		// true.
		boolean[] used = new boolean[compare.length];
		for (i = 0; i < value1.length; i++) {
			found = false;
			for (j = 0; !found && j < compare.length; j++) {
				if (!used[j] && value1[i].equals(compare[j])) {
					used[j] = true;
					found = true;
				}
			}
			if (!found) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Compares every field, using sameCategoryIds for the two id arrays.
	 */
	public boolean equals(Object obj) {
		if (obj != null && obj instanceof DockViewState) {
			DockViewState compare = (DockViewState) obj;
			if (compare.getMode() != getMode()) {
				return false;
			}
			if (compare.isShowName() != isShowName()) {
				return false;
			}
			if (compare.getExpandGroup() != getExpandGroup()) {
				return false;
			}
			if (compare.getExpandTool() != getExpandTool()) {
				return false;
			}
			if (!sameCategoryIds(compare.getExpandCategoryIds(),
					getExpandCategoryIds())) {
				return false;
			}
			if (!sameCategoryIds(compare.getShowCategoryIds(),
					getShowCategoryIds())) {
				return false;
			}
			if (compare.getScrollValue() != getScrollValue()) {
				return false;
			}
			return true;
		}
		// Objects of other types fall back to identity comparison, which returns false for them.
		return super.equals(obj);
	}
}
