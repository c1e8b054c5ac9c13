/*
 * Result carrying an index, a name and a path for one listed item, plus a checked-out flag that
 * callers set.
 */
package app.vcs.model;

public class NamedItem extends BaseItem {
	
	private int index;
	private String name, path;
	private boolean checkedOut;

	public void setIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setCheckedOut(boolean checkedOut) {
		this.checkedOut = checkedOut;
	}
}
