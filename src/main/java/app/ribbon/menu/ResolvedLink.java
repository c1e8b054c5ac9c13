/*
 * Ordering entry that pairs a target node with a path and keys it by the path's parent plus the
 * target's id.
 */
package app.ribbon.menu;

import app.pluginconfig.Node2;
import app.ordering.PathEntry;

class ResolvedLink implements PathEntry {
	public final Node2 target;
	public final String path;
	public final String resolvedPath;


	public ResolvedLink( final Node2 target, final String path ) {
		super();
		this.target = target;
		this.path = path;
		// Example: path "File/Open" with target id "save" gives key "File/save"; a path with no
		// slash gives just "save".
		final int pos = path.lastIndexOf( "/" );
		if( pos == -1 ) {
			this.resolvedPath = target.getId();
		} else {
			this.resolvedPath = path.substring( 0, pos ) + "/" + target.getId();
		}
	}



	public String getPath() {
		return this.path;
	}

	public String getKey() {
		return this.resolvedPath;
	}
}
