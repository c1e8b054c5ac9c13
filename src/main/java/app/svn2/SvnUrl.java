/*
 * Wraps a repository URL string for NameMatcher. The URL can be set later through the no-argument
 * constructor and setUrl; it is also the key.
 */
package app.svn2;

import app.vcs.model.NameMatcher;

public class SvnUrl extends NameMatcher {

	private String url;

	public SvnUrl() {
	}

	public SvnUrl(String url) {
		this.url = url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof SvnUrl) {
			SvnUrl other = (SvnUrl) o;
			// Equality is delegated to the inherited namesEqual on the two URLs.
			return namesEqual(url, other.getUrl());
		}
		return false;
	}

	@Override
	public String getKey() {
		return url;
	}

}
