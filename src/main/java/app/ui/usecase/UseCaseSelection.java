package app.ui.usecase;

import java.util.Collection;

/**
 * {@link UseCaseSelection} describes a selection of use case entries to be
 * applied to the use case panel.
 */
public class UseCaseSelection {

	/**
	 * Null when no ids were set.
	 */
	private Collection<Integer> selectedIds;

	public void setSelectedIds(Collection<Integer> selectedIds) {
		this.selectedIds=selectedIds;
	}

	public Collection<Integer> getSelectedIds() {
		return selectedIds;
	}

	/**
	 * Both flags default to false.
	 */
	private boolean needsRefresh=false;

	public void setNeedsRefresh(boolean needsRefresh) {
		this.needsRefresh=needsRefresh;
	}

	public boolean isNeedsRefresh() {
		return needsRefresh;
	}

	private boolean needsFocus=false;

	public void setNeedsFocus(boolean needsFocus) {
		this.needsFocus=needsFocus;
	}

	public boolean isNeedsFocus() {
		return needsFocus;
	}

}
