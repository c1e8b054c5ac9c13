/*
 * Describes a repository entry by root, parent URL and name, with its full URL joined once at
 * construction and never changed afterwards.
 */
package app.svn2;

import app.util.PathUtils;

public class SvnLocation {

	private final String root;
	private final String parentUrl;
	private final String name;
	private String fullUrl;

	public SvnLocation(String root, String parentUrl, String name) {
		this.root = root;
		this.parentUrl = parentUrl;
		this.name = name;
		fullUrl = PathUtils.join(parentUrl, name);
	}

	public String getFullUrl() {
		return fullUrl;
	}

	public String getName() {
		return name;
	}

	public String getParentUrl() {
		return parentUrl;
	}

	/**
	 * Two locations are equal when their full URLs match, whatever their roots.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof SvnLocation) {
			String that = ((SvnLocation) o).fullUrl;
			return this.fullUrl.equals(that);
		}
		return false;
	}

	public String getRoot() {
		return root;
	}

}
