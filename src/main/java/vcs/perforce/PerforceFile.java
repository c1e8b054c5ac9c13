/*
 * Represents a .vpp project file in a Perforce depot as a RemoteItem. It is built from a
 * PerforceLocation, whose connection supplies the parent ConnectionSpec, the kind and the address
 * shown in the name. Callers set a client name and a revisions array on it; FileCopier and
 * FileListLoader pass the client name to the adapter.
 */
package vcs.perforce;

import app.util.PathUtils;
import app.vcs.model.ArgumentHolder;
import app.vcs.model.NameMatcher;
import app.vcs.model.RemoteItem;

public class PerforceFile
extends RemoteItem
implements ArgumentHolder, LocationHolder
{
	
	private final PerforceLocation data;
	private String[] revisions;
	private String clientName;
	
	public PerforceFile(PerforceLocation data) {
		this.data = data;
		String filename = this.data.getFileName();
		setFileName(filename);
		// display name is the file name without ".vpp"
		setDisplayName(filename.substring(0, filename.length() - 4));
	}
	
	public PerforceLocation getLocation() {
		return data;
	}
	
	@Override
	public String getKind() {
		// The kind reported is the connection's user name.
		return this.data.getConnection().getUser();
	}
	
	@Override
	public boolean sameAs(RemoteItem other) {
		// Compares file name, connection and full path field by field, whereas equals relies on
		// PerforceLocation.equals.
		if (other instanceof PerforceFile) {
			PerforceLocation otherLocation = ((PerforceFile) other).getLocation();
			return data.getFileName().equals(otherLocation.getFileName()) &&
				data.getConnection().equals(otherLocation.getConnection()) &&
				data.getFullPath().equals(otherLocation.getFullPath());
		}
		return false;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (obj instanceof PerforceFile) {
			return data.equals(((PerforceFile) obj).getLocation());
		}
		return false;
	}

	@Override
	public String getUrl() {
		return this.data.getFullPath();
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	@Override
	public NameMatcher getParent() {
		return new ConnectionSpec(this.data.getConnection());
	}
	
	@Override
	public String getName() {
		// For example, alias "Plan" on address "host:1666" gives "Plan [host:1666]".
		return getAlias() + " ["
				+ this.getLocation().getConnection().getAddress() + "]";
	}

	/**
	 * The argument array is the revisions list that setArguments stored, or null before one is
	 * set.
	 */
	public String[] getArguments() {
		return revisions;
	}

	public void setArguments(String[] args) {
		revisions = args;
	}

	@Override
	public boolean isActive() {
		return true;
	}
	
	@Override
	public String getSubtitle() {
		// When the directory's final name equals the display name, the parent path's final name is
		// used instead. A null path yields null.
		String path = data.getDirectory();
		if (getDisplayName().equals(PathUtils.fileName(path))) {
			path = PathUtils.parentPath(path);
		}
		if (path != null) {
			return PathUtils.fileName(path);
		}
		return null;
	}
}
