/*
 * Represents a remote .vpp project held by its SvnLocation. Identity, URL and parent all come from
 * that location, so replacing it through setLocation changes what equals, sameAs and getUrl
 * report. It also stores an argument array for ArgumentHolder.
 */
package app.svn2;

import app.util.PathUtils;
import app.util.PathUtil;
import app.vcs.model.ArgumentHolder;
import app.vcs.model.NameMatcher;
import app.vcs.model.RemoteItem;

public class SvnProject extends RemoteItem implements ArgumentHolder,
		LocationProvider {

	private SvnLocation location;
	private String[] entries;

	/**
	 * The location name must end in a four-character suffix such as .vpp, so Model.vpp gives the
	 * display name Model.
	 */
	public SvnProject(SvnLocation location) {
		this.location = location;
		String name = this.location.getName();
		setFileName(name);
		setDisplayName(name.substring(0, name.length() - 4));
	}

	public void setLocation(SvnLocation location) {
		this.location = location;
	}

	public SvnLocation getLocation() {
		return location;
	}

	@Override
	public String getKind() {
		return null;
	}

	/**
	 * sameAs and equals both compare full URLs only.
	 */
	@Override
	public boolean sameAs(RemoteItem aOther) {
		if (aOther instanceof SvnProject) {
			String thatU = ((SvnProject) aOther).getLocation().getFullUrl();
			return thatU.equals(this.location.getFullUrl());
		}
		return false;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof SvnProject) {
			return location
					.equals(((SvnProject) o).getLocation());
		}
		return false;
	}

	@Override
	public String getUrl() {
		return location.getFullUrl();
	}

	@Override
	public NameMatcher getParent() {
		return new SvnUrl(location.getRoot());
	}

	/**
	 * Shows the alias followed by the full URL made relative to the root, in square brackets.
	 */
	@Override
	public String getName() {
		return getAlias() + " ["
				+ PathUtil.relativize(getLocation().getFullUrl(), getLocation().getRoot(), true) + "]";
	}

	//
	// ArgumentHolder methods
	//

	public String[] getArguments() {
		return entries;
	}

	/**
	 * The array is stored as given, not copied.
	 */
	public void setArguments(String[] s) {
		this.entries = s;
	}

	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	public String getSubtitle() {
		String parentUrl = location.getParentUrl();
		String parent;
		// When the display name equals PathUtils.fileName of the parent URL, the subtitle uses
		// PathUtils.parentPath of that URL instead; a null parent gives a null subtitle.
		if (getDisplayName().equals(PathUtils.fileName(parentUrl))) {
			parent = PathUtils.parentPath(parentUrl);
		} else {
			parent = parentUrl;
		}
		if (parent != null) {
			return PathUtils.fileName(parent);
		}
		return null;
	}

}
