package app.project;

/**
 * The sort and display settings of one of the project's element lists (the use case list, the
 * requirement list): the column code it is sorted by, the direction and the display mode. The
 * lists reach the one state through the names they use for it.
 */
public class ListSettings {

	private char sortColumn;
	private boolean ascending = true;
	private char displayMode;

	public char getSortColumn() {
		return sortColumn;
	}

	public void setSortColumn(char sortColumn) {
		this.sortColumn = sortColumn;
	}

	/** The sort column code as a number. */
	public int getIndex() {
		return sortColumn;
	}

	public boolean isAscending() {
		return ascending;
	}

	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}

	public boolean isSortAscending() {
		return isAscending();
	}

	public void setSortAscending(boolean ascending) {
		setAscending(ascending);
	}

	public char getDisplayMode() {
		return displayMode;
	}

	public void setDisplayMode(char displayMode) {
		this.displayMode = displayMode;
	}

	// the names the lists reach these settings by

	public ListSettings getSortSettings() {
		return this;
	}

	public ListSettings getSortState() {
		return this;
	}

	public ListSettings getPreferences() {
		return this;
	}

	public ListSettings getOptions() {
		return this;
	}

	public ListSettings getRequirementListOptions() {
		return this;
	}

	public ListSettings getSorting() {
		return this;
	}

	public ListSettings getColumn() {
		return this;
	}
}
