package app.gallery;

/**
 * The remembered view of a gallery: the name of the open section and the view mode, the size at
 * which items are drawn, in percent of their own size.
 */
public class ItemState {
	private String name;
	private int viewMode = 100;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setViewMode(int viewMode) {
		this.viewMode = viewMode;
	}

	public int getViewMode() {
		return viewMode;
	}
}
