/*
 * Carries a branch, label, path, URL, count and NameMatcher parent for one item, along with three
 * int constants valued 0, 1 and 2.
 */
package app.vcs.model;

public class ItemConstants {
	
	public static final int 
		FLAG_NONE = 0, FLAG_SOME = 1, FLAG_ALL = 2;

	private int count;

	private String label, branch, path, url;
	private NameMatcher parent;
	
	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public void setLabel(String string) {
		this.label = string;
	}

	public String getLabel() {
		return label;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	/**
	 * Despite its parameter name, this sets path; getParent returns the separate NameMatcher
	 * field.
	 */
	public void setPath(String parent) {
		this.path = parent;
	}

	public String getPath() {
		return path;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public NameMatcher getParent() {
		return parent;
	}

	public void setParent(NameMatcher parent) {
		this.parent = parent;
	}
}
